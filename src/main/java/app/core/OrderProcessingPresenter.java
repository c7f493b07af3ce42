package app.core;

/**
 * What the order processing screen (OrderProcessingActivity and its dialog callbacks) asks of its
 * presenter: a failure to show, the outcome of the "status not applied to all orders/packages"
 * notices, and the confirmed notice that the order was cancelled.
 */
public interface OrderProcessingPresenter extends FlowPresenter {

    void showFailure(Throwable error);

    void showOrderStatus(DialogEvent event);

    void showPackageStatus(DialogEvent event);

    void onCancelConfirmed();
}
