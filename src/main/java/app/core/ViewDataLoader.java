/*
 * Receives the combined view data, keeps the last value, and applies it on completion. It stores
 * it as the presenter's model, shows it, then picks and runs a stop action.
 */
package app.core;

import app.core.Subscriber;

class ViewDataLoader extends Subscriber {
    final StopDetailsPresenter3 presenter;
    StopFlowParams pendingData;

    ViewDataLoader(StopDetailsPresenter3 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        setPendingData((StopFlowParams) o);
    }

    @Override
    public void onCompleted() {
        presenter.logger.info("LOAD: ... done.");
        // Assumes onNext ran first; otherwise the model and view get null and getOrders below
        // fails.
        presenter.model = pendingData;
        presenter.logger.info("Updating view.");
        presenter.view.showContent(pendingData);

        // The resolved mode is always saved as the pending action, even when a selection overrides
        // it below.
        presenter.pendingActionId = presenter.stopRunner.resolveMode(pendingData.getOrders(), pendingData.getSummary());
        // Any selected ids force action 6; a null or empty selection runs the resolved mode.
        if (presenter.view.getSelectedIds() != null && presenter.view.getSelectedIds().length > 0) {
            presenter.applyStopAction(6);
        } else {
            presenter.applyStopAction(presenter.pendingActionId);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Load failures are only logged, so the view and model keep their earlier state.
        presenter.logger.info("LOAD: Failed to load view data!", e);
    }

    public void setPendingData(StopFlowParams stopFlowParams) {
        presenter.logger.info("LOAD: ...");
        pendingData = stopFlowParams;
    }
}
