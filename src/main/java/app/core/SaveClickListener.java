/*
 * Command bar listener that passes the active phase's mileage (-1 when unparsable) and its
 * date-time to recordPoint.
 */
package app.core;

class SaveClickListener implements CommandBar.CommandListener {

    final MileageActivity activity;

    SaveClickListener(MileageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCommand(CommandBarItem item) {
        ((MileagePresenter) activity.presenter).recordPoint(activity.readMileage(), activity.getCurrentPartial());
    }
}
