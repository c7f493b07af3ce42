/*
 * Rx function that ignores its Void input and returns the presenter's exchange observable, so the
 * presenter builds it on each call.
 */
package app.core;

class OrderStatusLoadFunction implements Func1{ 
   final EquipmentLoadingPresenter presenter;
   
   OrderStatusLoadFunction(EquipmentLoadingPresenter presenter){ 
      this.presenter=presenter;
   }

   @Override public Object call(Object value){ 
      return this.exchangeObservable((Void)value);
   }

   public Observable<LoadingEquipmentSummaryData> exchangeObservable(Void ignored){ 
      return this.presenter.createExchangeObservable();
   }
}
