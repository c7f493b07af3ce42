/*
 * Operations a route list screen offers its presenter: selection, progress, dialogs, setting
 * routes, empty state, refresh, scrolling and a per-position selection query.
 */
package app.core;

import java.util.List;

public interface RouteListView extends ContainerPresenter<RouteStop> {
    void clearSelection();

    void showProgress();

    void showAction(DialogEvent event);

    void showActionResult(DialogEvent event);

    void setRoutes(List<RouteStop> items);

    void showEmpty();

    void hideEmpty();

    void refresh();

    void scrollTo(int position);

	boolean isItemSelected(int positionInList);
}
