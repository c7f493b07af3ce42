/*
 * Operations the route screen exposes to its presenter: search text, selection, status updates,
 * four filter option dialogs, services, filters and query results, messages and errors, search and
 * the map. It also carries the container and scan view contracts.
 */
package app.core;

import java.util.List;

public interface RouteView extends ContainerView<RouteStop>, ScanView {
    void setSearchText(String searchText);

    void clearSelection();

    void updateStatus(List<Long> routeIds, Integer status, int direction);

    void showEmpty();

    void showStatusOptions();

    void showDeliveryOptions();

    void showConfirmationOptions();

    void showWarningOptions();

    void setServices(List<ChoiceItem> items);

    void hideFilters();

    void applyQuery(RouteQuery routeQuery);

    void setFilter(String filterText, int filterFlags);

    void setFilterType(int filterFlags);

    void showMessage();

    void refresh4();

    void showActionDetails(DialogEvent event);

    void showError(int mode, String success, DialogEvent action);

    void showSearch();

    void openMap();
}
