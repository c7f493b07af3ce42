/*
 * Collects the first invalid result from showNoItems' stream: onNext keeps the value, and
 * completion decides the outcome.
 */
package app.core;

class LoadingEquipmentSubscriber extends Subscriber{ 
   final LoadingEquipmentPresenter presenter;
    public ResultBuilder result;

   LoadingEquipmentSubscriber(LoadingEquipmentPresenter presenter){ 
      super();
      this.presenter=presenter;
   }

   @Override public void onNext(Object resultObj){
      this.onResult((ResultBuilder)resultObj);
   }

   @Override public void onCompleted(){ 
      // No stored result finishes the view; otherwise the result is logged, its target code set as
      // badge and its order status selected.
      if (this.result==null) {
         this.presenter.view.finish();
      }
       else {
         this.presenter.logger.warn("Loading equipment is not valid, {}",this.result.getTarget());
         this.presenter.view.setBadgeCount(this.result.getTarget().getCode());
         this.presenter.view.selectStopById(this.result.getLocation().getOrderStatusId());
      }
   }

   @Override public void onError(Throwable e){ 
      // Stream failures are rethrown as error code 2000 wrapping the cause.
      throw new ErrorCodeException(2000,e);
   }

   public void onResult(ResultBuilder result){ 
      this.result=result;
   }
}
