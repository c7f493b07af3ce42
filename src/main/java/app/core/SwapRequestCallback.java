/*
 * Answers the no-exchange confirmation opened by showSuccess: result code 0 asks the presenter for
 * a swap through onSwapRequested, and other codes are ignored.
 */
package app.core;

import android.os.Bundle;

class SwapRequestCallback implements ResultListener {
    final LoadingEquipmentFragment2 fragment;

    SwapRequestCallback(LoadingEquipmentFragment2 loadingEquipmentFragment2) {
        this.fragment = loadingEquipmentFragment2;
    }

    @Override
    public void onResult(int n, Bundle bundle) {
        switch (n) {
            default: {
                break;
            }
            case 0: {
                this.fragment.presenter.onSwapRequested();
            }
        }
    }
}
