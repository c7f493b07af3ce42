package app.core;

import java.util.List;

/**
 * View contract implemented by DriverAvisActivity for the route stop list.
 */
interface DriverAvisView extends ContainerView<RouteStop> {


    void showRoutes(List<RouteStop> routeList);

    void showFinished();

    void openPhoneAvis(long stopId);

    Long getQuantity();


}
