/*
 * Dialog result handler for deleting a waiting period: on result code 0 it clears the period, sets
 * activity result 3 and finishes.
 */
package app.core;

import android.os.Bundle;

class WaitingDeleteListener implements ResultListener {
    final WaitingPeriodActivity activity;

    WaitingDeleteListener(WaitingPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Bundle parentId) {
        if (resultCode == 0) {
            activity.deleteWaiting();
            activity.setResult(3);
            activity.finish();
        }
    }
}
