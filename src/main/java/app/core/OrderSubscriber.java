/*
 * Passes the mapped order of OrderDetailPresenter to its view. A LoadException makes the view
 * receive null, while any other error is rethrown as ErrorCodeException 2000 without reaching the
 * view.
 */
package app.core;

class OrderSubscriber extends SingleSubscriber<OrderDetail2> {

    final OrderDetailPresenter presenter;

    OrderSubscriber(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(OrderDetail2 order) {
        showOrder(order);
    }

    @Override
    public void onError(Throwable cause) {

        if (!(cause instanceof LoadException)) {
            throw new ErrorCodeException(2000, cause)
                    .withDetail("Failed to load order!");
        }

        presenter.view.displayOrder((OrderDetail2) null);
    }

    public void showOrder(OrderDetail2 order) {
        presenter.view.displayOrder(order);
    }
    
}
