/*
 * Reacts to the outcome of matching a scanned key to a stop. Most outcomes show a view dialog and
 * then clear the presenter's loading flag. Closed and unconfirmed stops also turn off the scan
 * event's sound.
 */
package app.core;

class SaveCallback implements StopBarcodeProcessor.ListStopCallback {
    final StopDetailsPresenter3 presenter;
    final String key;
    final ScanEvent listener;

    SaveCallback(StopDetailsPresenter3 presenter, String key, ScanEvent listener) {
        this.presenter = presenter;
        this.key = key;
        this.listener = listener;
    }

    @Override
    public void onInProcess(Stop stop, long id) {

    }

    @Override
    public void onNotInProcess(Stop stop) {
        presenter.view.confirmMergePackage(key, presenter.new StopEvent(stop, key, null, null));
        presenter.setLoading(false);
    }

    @Override
    public void onClosed(Stop stop) {
        presenter.view.showStopClosed();
        listener.setSoundEnabled(false);
        presenter.setLoading(false);
    }

    @Override
    public void onUnconfirmed(Stop stop) {
        presenter.view.showUnconfirmedStopsDialog(presenter.new StopEvent(stop, key, null, null));
        listener.setSoundEnabled(false);
        presenter.setLoading(false);
    }

    @Override
    public void onNoOrder() {
        // With no order found the key goes back to barcode processing, and loading is not cleared
        // here.
        presenter.processBarcode(key, listener);
    }

    @Override
    public void onMultiple(long[] ids) {
        // The view is asked to choose among the candidate stop ids; 6 is passed through unchanged.
        presenter.view.showStopChoice(ids, key, 6);
        presenter.setLoading(false);
    }
}
