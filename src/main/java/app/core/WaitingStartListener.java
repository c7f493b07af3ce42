/*
 * Merge-confirmation result handler: on result code 0 it attaches orders to all selected stops
 * through the activity's beginStops.
 */
package app.core;

import android.os.Bundle;

class WaitingStartListener implements ResultListener {
    final WaitingPeriodActivity activity;

    WaitingStartListener(WaitingPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Bundle parentId) {
        if (resultCode == 0) {
            activity.beginStops();
        }
    }
}
