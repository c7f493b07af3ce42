/*
 * Presenter contract for the selection screen: error handling, the results of the two failure
 * notices, and the final cancel.
 */
package app.core;

public interface SelectionView2 extends FlowPresenter {
    void onError(Throwable error);

    void onPackageDialogResult(DialogEvent event);

    void onApplyAllDialogResult(DialogEvent event);

    void onDone();
}
