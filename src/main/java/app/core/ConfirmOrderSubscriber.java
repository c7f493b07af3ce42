/*
 * Raw-typed subscriber for the confirm-order action: onSuccess casts the item to OrderActionResult
 * and hands it to onOrderConfirmed, the handler the accept-order subscriber also uses.
 */
package app.core;

class ConfirmOrderSubscriber extends SingleSubscriber {
    final StopDetailsPresenter2 owner;

    ConfirmOrderSubscriber(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object item) {
        onOrderAccepted((OrderActionResult) item);
    }

    public void onOrderAccepted(OrderActionResult td) {
        owner.onOrderConfirmed(td);
    }

    @Override
    public void onError(Throwable error) {
        owner.logger.error("Action 'CONFIRM_ORDER' failed.", error);
        owner.showError(error);
    }
}
