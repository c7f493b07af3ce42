/*
 * Result listener for the no-reason-for-deviation dialog: choice 0 calls the fragment presenter's
 * onPauseTwo, and every other choice does nothing.
 */
package app.core;

import android.os.Bundle;

class DeviationDialogListener implements ResultListener {
    final LoadingEquipmentFragment3 fragment;

    DeviationDialogListener(LoadingEquipmentFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int which, Bundle args) {
        //check the which param value and call accordingly
        switch (which) {
            case 0:
                fragment.presenter.onPauseTwo();
                break;
        }
    }
}
