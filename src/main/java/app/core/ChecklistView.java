/*
 * View contract for the checklist screen: vehicle info, listener, presenter, reset and refresh.
 */
package app.core;

public interface ChecklistView extends ChecklistScreenArgs {
    CheckParams getVehicleInfo();
    void setListener(ChecklistTask listener);
    ChecklistTaskList getPresenter();
    void reset();
    void refresh();
}
