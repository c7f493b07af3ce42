/*
 * Error handler for a barcode scan query. It keeps the scanned barcode so the view can name it: an
 * order mismatch shows the barcode as a message, an unknown barcode shows it as a title, and any
 * other error shows the empty state.
 */
package app.core;

class LoadErrorHandler2 implements Action1<Throwable> {

    final EquipmentLoadingPresenter presenter;
    final String barcode;

    LoadErrorHandler2(EquipmentLoadingPresenter presenter, String barcode) {
        this.presenter = presenter;
        this.barcode = barcode;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        if (throwable instanceof OrderMismatchException) {
            presenter.view.showMessage(barcode);
        } else if (throwable instanceof BarcodeNotFoundException) {
            presenter.view.showTitle(barcode);
        } else {
            presenter.view.showEmpty();
        }

    }
}
