/*
 * Answers the one-to-one confirmation opened by the fragment's showLoading: result code 0 asks the
 * presenter to handle an edit request through onEditRequested, and every other code is ignored.
 */
package app.core;

import android.os.Bundle;

class CancelDialogCallback2 implements ResultListener {
    final LoadingEquipmentFragment2 fragment;

    CancelDialogCallback2(LoadingEquipmentFragment2 loadingEquipmentFragment2) {
        this.fragment = loadingEquipmentFragment2;
    }

    @Override
    public void onResult(int n, Bundle bundle) {
        switch (n) {
            default: {
                break;
            }
            case 0: {
                this.fragment.presenter.onEditRequested();
            }
        }
    }
}
