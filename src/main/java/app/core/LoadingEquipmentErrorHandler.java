/*
 * Failure callback for a barcode lookup; it keeps the scanned barcode so the view can show it.
 */
package app.core;

class LoadingEquipmentErrorHandler implements Action1{ 
   final LoadingEquipmentPresenter presenter;
   final String barcode;
   
   LoadingEquipmentErrorHandler(LoadingEquipmentPresenter presenter,String barcode){ 
      this.presenter=presenter;
      this.barcode=barcode;
   }

   @Override public void call(Object e){ 
      this.onError((Throwable)e);
   }

   public void onError(Throwable e){ 
      // An order mismatch shows the barcode as title, a missing barcode shows it as an error, and
      // any other error only hides the empty state.
      if (e instanceof OrderMismatchException) {
         this.presenter.view.showTitle(this.barcode);
         return;
      }

      if (e instanceof BarcodeNotFoundException) {
         this.presenter.view.showErrorMessage(this.barcode);
      }
       else {
         this.presenter.view.hideEmptyState();
      }
   }
}
