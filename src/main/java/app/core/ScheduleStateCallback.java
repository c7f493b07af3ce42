/*
 * Command bar listener that, on any command, asks the schedule presenter to reload route counts
 * using the stops' current on-screen order.
 */
package app.core;

class ScheduleStateCallback implements CommandBar.CommandListener {

    UserScheduleActivity activity;

    ScheduleStateCallback(UserScheduleActivity userScheduleActivity) {
        this.activity = userScheduleActivity;
    }

    @Override
    public void onCommand(CommandBarItem state) {
        ((UserSchedulePresenterContract) activity.presenter).loadRouteCounts(activity.buildSequence());
    }
}
