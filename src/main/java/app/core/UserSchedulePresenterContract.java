/*
 * The calls a schedule screen makes on its presenter: load counts, close, handle a back press with
 * a dirty flag, and retry.
 */
package app.core;

public interface UserSchedulePresenterContract extends NavigationPresenter {
    void loadRouteCounts(RouteCountMap scheduleSaveResult);

    void close();

    boolean onBackPressed(boolean dirty);

    void onRetry();
}
