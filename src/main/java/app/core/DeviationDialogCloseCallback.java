/*
 * Answers the one-to-one confirmation opened by showErrorDialog, keeping the DialogEvent that
 * opened it so that result code 0 can pass it to the presenter's onRemoveConfirmed; other codes
 * are ignored.
 */
package app.core;

import android.os.Bundle;

class DeviationDialogCloseCallback implements ResultListener {
    final LoadingEquipmentFragment2 fragment;
    final DialogEvent event;

    DeviationDialogCloseCallback(LoadingEquipmentFragment2 loadingEquipmentFragment2, DialogEvent dialogEvent) {
        this.fragment = loadingEquipmentFragment2;
        this.event = dialogEvent;
    }

    @Override
    public void onResult(int n, Bundle bundle) {
        switch (n) {
            default: {
                break;
            }
            case 0: {
                this.fragment.presenter.onRemoveConfirmed(this.event);
            }
        }
    }
}
