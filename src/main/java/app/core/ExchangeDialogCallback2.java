/*
 * Answers the no-exchange confirmation opened by hideErrorDialog. It keeps the DialogEvent that
 * opened the dialog and passes it to the presenter's onSwapConfirmed only on result code 0.
 */
package app.core;

import android.os.Bundle;

class ExchangeDialogCallback2 implements ResultListener {
    final LoadingEquipmentFragment2 fragment;
    final DialogEvent event;

    ExchangeDialogCallback2(LoadingEquipmentFragment2 loadingEquipmentFragment2, DialogEvent dialogEvent) {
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
                this.fragment.presenter.onSwapConfirmed(this.event);
            }
        }
    }
}
