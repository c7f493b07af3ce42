/*
 * View contract for order processing: dialogs for cancelled orders, order and package status
 * results, invalid stop status, and a done notice.
 */
package app.core;

public interface OrderProcessingView extends TaskView2 {
    void showOrderCancelled();

    void showOrderStatus(DialogEvent pkg);

    void showPackageStatus(DialogEvent pkg);

    void showStopStatusInvalid();

    void showStopStatusInvalidPrompt();

    void showStopStatusInvalidAlert();

    void onProcessingDone();
}
