/*
 * Receives the outcome of an accept-order action for StopDetailsPresenter2: a result goes to
 * onOrderConfirmed, while a failure is logged and then shown through the presenter.
 */
package app.core;

class AcceptOrderSubscriber extends SingleSubscriber<OrderActionResult> {
    final StopDetailsPresenter2 owner;

    AcceptOrderSubscriber(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(OrderActionResult td) {
        owner.onOrderConfirmed(td);
    }

    @Override
    public void onError(Throwable error) {
        owner.logger.error("Action 'ACCEPT_ORDER' failed.", error);
        owner.showError(error);
    }
}
