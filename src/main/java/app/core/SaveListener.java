/*
 * Maps stop outcomes for one key to view dialogs only, without touching a loading flag or sound.
 */
package app.core;

class SaveListener implements StopBarcodeProcessor.StopOutcomeCallback {
    final StopDetailsPresenter3 presenter;
    final String key;

    SaveListener(StopDetailsPresenter3 presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }

    @Override
    public void onInProcess(Stop stop, long id) {

    }

    @Override
    public void onNotInProcess(Stop stop) {
        // The event carries the stop and key, with no reservation.
        presenter.view.confirmMergePackage(key, presenter.new StopEvent(stop, key, null, null));
    }

    @Override
    public void onClosed(Stop stop) {
        presenter.view.showStopClosed();
    }

    @Override
    public void onUnconfirmed(Stop stop) {
        presenter.view.showUnconfirmedStopsDialog(presenter.new StopEvent(stop, key, null, null));
    }
}
