/*
 * Relays the stop flow dispatcher's callbacks to the owning StopDetailsPresenter3: progress,
 * errors and choice dialogs go to its view, and a finished flow makes the presenter observe stop
 * updates.
 */
package app.core;

class FlowCallbackAdapter implements StopFlowDispatcher.FlowCallback {

    final StopDetailsPresenter3 owner;

    FlowCallbackAdapter(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void hideProgress() {
        owner.view.hideProgress();
    }

    @Override
    public void onFlowDone() {
        owner.observeStopUpdates();
    }

    @Override
    public void showError(String message) {
        owner.view.showError(message);
    }

    @Override
    public void showChoices(String message,
        String positiveButtonMessage,
        String negativeButtonMessage) {
        owner.view.showChoices(message, positiveButtonMessage,
            negativeButtonMessage);
    }
}
