package app.core;

/**
 * Routes dispatcher calls to the owner's view, except completion, which goes to the presenter.
 */
class FlowCallbackAdapter implements StopFlowDispatcher.FlowCallback {

    final StopDetailsPresenter3 owner;

    FlowCallbackAdapter(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void hideProgress() {
        ((StopPreviewView) owner.view).hideProgress();
    }

    @Override
    public void onFlowDone() {
        // Only after the flow completes does the presenter start observing stop updates.
        owner.observeStopUpdates();
    }

    @Override
    public void showError(String message) {
        ((StopPreviewView) owner.view).showError(message);
    }

    @Override
    public void showChoices(String message,
        String positiveButtonMessage,
        String negativeButtonMessage) {
        ((StopPreviewView) owner.view).showChoices(message, positiveButtonMessage,
            negativeButtonMessage);
    }
}
