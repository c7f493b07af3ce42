/*
 * Answers the equipment choice dialog opened by showDetailsWithDialog, forwarding every result
 * code unfiltered, together with the stored DialogEvent, to the presenter's onDialogAction.
 */
package app.core;

import android.os.Bundle;

class ExchangeConfirmCallback implements ResultListener {
    final LoadingEquipmentFragment2 fragment;
    final DialogEvent event;

    ExchangeConfirmCallback(LoadingEquipmentFragment2 loadingEquipmentFragment2, DialogEvent dialogEvent) {
        this.fragment = loadingEquipmentFragment2;
        this.event = dialogEvent;
    }

    @Override
    public void onResult(int n, Bundle bundle) {
        this.fragment.presenter.onDialogAction(n, this.event);
    }
}
