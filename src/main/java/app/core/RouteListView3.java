/*
 * Declares presenter operations for a route list: loading state, filter type and details, setting
 * an item, reloading, and opening, removing or setting the status of an item identified by its
 * event.
 */
package app.core;

public interface RouteListView3 extends ContainerPresenter<RouteItem2> {

    void setLoadingState(int items);

    boolean isFilterActive(int filterType);

    void setFilterType(int filterType);

    void setFilter(RouteDetails filter);

    void setItem(RouteItem2 routeItem);

    void reload();

    void openDetails(DialogEvent event);

    void applyFilterDetails(RouteDetails filterOptions);

    void removeItem(DialogEvent event);

    void setItemStatus(int status, DialogEvent event);
}
