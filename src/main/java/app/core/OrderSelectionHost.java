/*
 * Screen callbacks the order selection presenter drives for its dialogs and the saved toast.
 */
package app.core;

public interface OrderSelectionHost extends TaskView2 {

    void showApplyDialog(DialogEvent er);

    void showCancelledDialog();

    void showSavedToast();

    void showChangeConfirm(int itemCount);


}
