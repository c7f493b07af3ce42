/*
 * View contract for the avis screen: open a stop and report a finished avis.
 */
package app.core;

public interface AvisView extends RouteView {
    void openStop(long stopId);

    void onAvisFinished();
}
