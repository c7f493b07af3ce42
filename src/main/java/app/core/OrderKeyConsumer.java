package app.core;

/**
 * The consumer that stores the key of a loaded order in the presenter.
 */
class OrderKeyConsumer implements Action1<MediaItem> {
    final OrderDetailPresenter2 presenter;

    OrderKeyConsumer(OrderDetailPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public void call(MediaItem order) {
        setOrderKey(order);
    }

    public void setOrderKey(MediaItem order) {
        // Runs for every loaded order before its pages are built, and overwrites the key that the
        // event handlers match against.
        this.presenter.orderKey = order.getPath();
    }
}
