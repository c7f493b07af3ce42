package app.core;

import java.util.Comparator;
import java.util.List;

/**
 * View contract implemented by DriverAvisActivity for the route stop list.
 */
interface DriverAvisView extends ContainerView<RouteStop> {


    void showRoutes(List<RouteStop> routeList);

    void showFinished();

    void openPhoneAvis(long stopId);

    Long getQuantity();

    // The route list's names for the container view's calls (DriverAvisActivity implements these).

    void setComparator(Comparator<RouteStop> comparator, boolean redraw);

    void showOptions(List<ChoiceItem> choiceItems, DialogEvent payload);

    void showOptionsDialog(String title, List<ChoiceItem> actions, DialogEvent payload);

    @Override
    default void sortItems(Comparator<RouteStop> comparator, boolean forceAlpha) {
        setComparator(comparator, forceAlpha);
    }

    @Override
    default void showItems(List<ChoiceItem> items, DialogEvent event) {
        showOptions(items, event);
    }

    @Override
    default void showTitledItems(String title, List<ChoiceItem> items, DialogEvent event) {
        showOptionsDialog(title, items, event);
    }

    // The driver AVIS presenter's (RoutePresenter2's) names for the screen's own.

    default void startPhoneAvis(long stopId) {
        openPhoneAvis(stopId);
    }

    default void showActionDialog(String title, List<ChoiceItem> actions, DialogEvent payload) {
        showOptionsDialog(title, actions, payload);
    }

    /** The minutes entered in the schedule field: the time until the next AVIS poll. */
    default Long getRefreshInterval() {
        return getQuantity();
    }
}
