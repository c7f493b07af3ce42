/*
 * Command bar listener that ignores which item was pressed and always calls the presenter's
 * onActionClick.
 */
package app.core;

class StatusChangeListener implements CommandBar.CommandListener {
    final StatusAssignmentActivity owner;

    StatusChangeListener(StatusAssignmentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((FlowPresenter)this.owner.presenter).onActionClick();
    }
}
