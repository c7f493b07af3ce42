/*
 * Raw-typed subscriber for a combined confirm-and-accept call: onSuccess casts the item to
 * OrderResult and passes it to onStopConfirmed, and failures are logged with the stop id and
 * shown.
 */
package app.core;

class ConfirmAcceptSubscriber extends SingleSubscriber {
    final StopDetailsPresenter2 owner;

    ConfirmAcceptSubscriber(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object item) {
        onConfirmation((OrderResult) item);
    }

    public void onConfirmation(OrderResult ta) {
        owner.onStopConfirmed(ta);
    }

    @Override
    public void onError(Throwable error) {
        owner.logger.error("Confirmation and acception for Stop {} failed!", owner.stopId, error);
        owner.showError(error);
    }
}
