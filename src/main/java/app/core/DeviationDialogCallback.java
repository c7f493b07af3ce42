/*
 * Maps the answer to the fragment's no-reason-for-deviation question onto presenter actions.
 */
package app.core;

import android.os.Bundle;

class DeviationDialogCallback implements ResultListener {
    final LoadingEquipmentFragment2 fragment;

    DeviationDialogCallback(LoadingEquipmentFragment2 loadingEquipmentFragment2) {
        this.fragment = loadingEquipmentFragment2;
    }

    @Override
    public void onResult(int n, Bundle bundle) {
        switch (n) {
            default: {
                break;
            }
            // Code 1 calls onPause2, code 0 adds the ignored id and reloads, and any other code
            // does nothing.
            case 1: {
                this.fragment.presenter.onPause2();
                break;
            }
            case 0: {
                this.fragment.presenter.addIgnoredIdAndReload();
            }
        }
    }
}
