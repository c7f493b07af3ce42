/*
 * Messages the status screen shows when applying a status is blocked or delayed.
 */
package app.core;

public interface RouteStatusView extends SelectionMvpView {
    void showWaitingPeriod();

    void showOrderNotUpdated();

    void showNotAllPackagesProcessed();

    void showNoPackageHandled();
}
