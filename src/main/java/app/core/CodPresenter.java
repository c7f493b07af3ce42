/*
 * Presenter contract for the payment screen: confirm saves and dismiss hides the task status.
 */
package app.core;

public interface CodPresenter extends ScanPresenter2 {
    void confirm();

    void dismiss();
}
