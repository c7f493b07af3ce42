/*
 * Same as DisableOnSuccessCallback: on status 0 it calls setEnabled(false) on the
 * MileagePresenter, and otherwise does nothing.
 */
package app.core;

import android.os.Bundle;

class DisableOnSuccessCallbackB implements ResultListener {

    final MileageActivity owner;

    DisableOnSuccessCallbackB(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, Bundle data) {
        if (status == 0) {
            ((MileagePresenter) owner.presenter).setEnabled(false);
        }
    }
}
