/*
 * When the result status is 0, casts the activity's presenter to MileagePresenter and calls
 * setEnabled(false); any other status is ignored.
 */
package app.core;

import android.os.Bundle;

class DisableOnSuccessCallback implements ResultListener {

    final MileageActivity owner;

    DisableOnSuccessCallback(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, Bundle data) {
        if (status == 0) {
            ((MileagePresenter) owner.presenter).setEnabled(false);
        }
    }
}
