/*
 * When the result status is 0, casts the activity's presenter to MileagePresenter and calls
 * setEnabled(true); any other status is ignored.
 */
package app.core;

import android.os.Bundle;

class EnableOnSuccessCallback implements ResultListener {

    final MileageActivity owner;

    EnableOnSuccessCallback(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, Bundle data) {
        if (status == 0) {
            ((MileagePresenter) owner.presenter).setEnabled(true);
        }
    }
}
