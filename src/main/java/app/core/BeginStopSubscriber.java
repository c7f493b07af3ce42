/*
 * Handles the result of beginning a stop: onNext keeps the delivered StopBeginResult, onCompleted
 * acts on it, and failures are sorted by exception type.
 */
package app.core;

class BeginStopSubscriber extends Subscriber {
    private StopBeginResult result;
    final StopDetailsPresenter2 owner;
    final StopDetailsPresenter2.StopBeginRequest stopInfo;

    BeginStopSubscriber(StopDetailsPresenter2 owner, StopDetailsPresenter2.StopBeginRequest stopInfo) {
        this.owner = owner;
        this.stopInfo = stopInfo;
    }

    @Override
    public void onNext(Object item) {
        setResult((StopBeginResult) item);
    }

    @Override
    public void onCompleted() {
        // A busy result refreshes the view, but processing still continues below.
        if (result.getResult().isBusy()) {
            owner.view.refresh();
        }
        // Pending items are cached and shown with request code 4, which ends the flow here; only
        // an empty item list reaches the confirm-or-resend choice.
        if (! result.getItems().isEmpty()) {
            new StopBeginResultCache().saveResult(result);
            owner.view.showItemsWithMode(result.getItems(), 4);
            return;
        }
        if (result.getResult().isComplete()) {
            owner.confirmOrder(result.getResult().getStopId());
        } else {
            owner.sendStopRequest();
        }
    }

    @Override
    public void onError(Throwable error) {
        // Unconfirmed changes and geofence failures get their own feedback; anything else is
        // logged with the stop id and barcode and then shown.
        if (error instanceof OrderStateException) {
            owner.showUnconfirmedChangesWarning();
        } else if (error instanceof GeofenceException) {
            owner.view.showError(stopInfo);
        } else {
            owner.logger.error("Exception occurred trying to begin Stop {} (barcode {}) ", owner.stopId, stopInfo.barcode, error);
            owner.showError(error);
        }
    }

    public void setResult(StopBeginResult result) {
        this.result = result;
    }
}
