/*
 * Passes the result of confirming a stop to onStopConfirmed, or logs the failure with the
 * presenter's stop id and shows it.
 */
package app.core;

class ConfirmSubscriber extends SingleSubscriber<OrderResult> {
    final StopDetailsPresenter2 owner;

    ConfirmSubscriber(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderResult ta) {
        owner.onStopConfirmed(ta);
    }

    @Override
    public void onError(Throwable error) {
        owner.logger.error("Confirmation for Stop {} failed!", owner.stopId, error);
        owner.showError(error);
    }
}
