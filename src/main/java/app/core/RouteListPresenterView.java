/*
 * The screen calls the route presenter makes: show routes, select a stop by id, and report load
 * states.
 */
package app.core;

public interface RouteListPresenterView extends ActivityView, ScanView {
    void showRoutes(RouteQuery query);

    void onLoading();

    void selectRoute(long stopId);

    void onLoaded();

    void onEmpty();

    void onError();
}
