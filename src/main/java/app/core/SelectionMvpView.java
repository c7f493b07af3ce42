/*
 * Adds to TaskView2 the package, apply-to-all and order-cancelled notices.
 */
package app.core;

public interface SelectionMvpView extends TaskView2 {
    void showApplyAllDialog(DialogEvent event);

    void showPackageDialog(DialogEvent event);

    void showOrderCancelled();
}
