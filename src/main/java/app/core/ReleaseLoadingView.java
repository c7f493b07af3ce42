/*
 * Display callbacks that the release presenter uses for progress, the summary and its outcome
 * dialogs.
 */
package app.core;

public interface ReleaseLoadingView extends ActivityView, ScanView {
    void showProgress(LoadingProgress progress);

    void showSummary(OrderSummary summary);

    void showCancelled();

    void showPackagesToBeUnloaded();
}
