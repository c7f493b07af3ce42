/*
 * Success callback for a presenter load: casts the emitted value to LoadingEquipmentSummary and
 * hands it to the presenter view's showResult.
 */
package app.core;

class EquipmentLoadObserver implements Action1{ 
   final LoadingEquipmentPresenter presenter;
   
   EquipmentLoadObserver(LoadingEquipmentPresenter presenter){ 
      this.presenter=presenter;
   }

   @Override public void call(Object result){ 
      this.onSummaryLoaded((LoadingEquipmentSummary)result);
   }

   public void onSummaryLoaded(LoadingEquipmentSummary result){ 
      this.presenter.view.showResult(result);
   }
}
