/*
 * View contract the overview presenter drives: loading indicators and the loaded and unloaded
 * sessions.
 */
package app.core;

public interface SwapbodyOverviewView extends ActivityView {
    void showLoading();
    void hideLoading();

    void showLoaded(Session4 value);
    void showUnloaded(Session4 value);
}
