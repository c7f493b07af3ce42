/*
 * Command bar listener that hands any command from VehicleSelectFragment's bar to its presenter's
 * onNextClicked, casting the presenter to InspectionActions.
 */
package app.core;

class ConfirmListener2 implements CommandBar.CommandListener {
    final VehicleSelectFragment owner;

    ConfirmListener2(VehicleSelectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        InspectionActions p = (InspectionActions) owner.presenter;
        p.onNextClicked();
    }
}
