/*
 * Declares the route list screen's view operations, on top of ContainerView and ScanView: loading,
 * error, empty, retry and message states, showing and clearing items, filters and date range, and
 * tag dialogs. Item updates, opening and tagging take a tour or item id together with a
 * DialogEvent.
 */
package app.core;

import java.util.List;

public interface RouteListContract extends ContainerView<RouteItem2>, ScanView {

    void applyFilter(RouteDetails options);

    void showLoading();

    void showError(String message);

    void addItemWithTags(String tourId, List<ChoiceItem> tags,
                         DialogEvent event);

    void showItems(List<RouteItem2> items);

    void showRoute(ListItem2 list);

    void clearItems();

    void setDateRange(boolean isToday, Long fromDate, Long toDate);

    void showEmptyMessage();

    void showMessage(String message);

    void refreshView();

    void updateItem(String tourId, DialogEvent event);

    void showRetry();

    void openItem(String itemId, DialogEvent event);

    void addTags(String message, List<ChoiceItem> tags);
}
