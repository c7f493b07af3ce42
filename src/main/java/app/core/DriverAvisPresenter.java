/*
 * Presenter contract for the driver AVIS screen: the postpone button calls onLoad and the back key
 * calls onEmpty.
 */
package app.core;

public interface DriverAvisPresenter extends ContainerPresenter<RouteStop> {
        void onLoad();

    void onEmpty();
}
