/*
 * Maps the buttons of the user-schedule cancel confirmation dialog to presenter calls. Result 0
 * closes the screen and result 1 retries; any other result does nothing.
 */
package app.core;

import android.os.Bundle;

class CancelDialogListener2 implements ResultListener {

    UserScheduleActivity activity;

    CancelDialogListener2(UserScheduleActivity userScheduleActivity) {
        this.activity = userScheduleActivity;
    }

    @Override
    public void onResult(final int which, Bundle params) {
        switch (which) {
            case 0: {
                ((UserSchedulePresenterContract) activity.presenter).close();
                break;
            }
            case 1: {
                ((UserSchedulePresenterContract) activity.presenter).onRetry();
                break;
            }
        }
    }
}
