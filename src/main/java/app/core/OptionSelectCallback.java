/*
 * Forwards every result from the choice dialog opened by showDetailSections to the presenter's
 * onActionId, without filtering codes.
 */
package app.core;

import android.os.Bundle;

class OptionSelectCallback implements ResultListener {
    final LoadingEquipmentFragment2 fragment;

    OptionSelectCallback(LoadingEquipmentFragment2 loadingEquipmentFragment2) {
        this.fragment = loadingEquipmentFragment2;
    }

    @Override
    public void onResult(int n, Bundle bundle) {
        this.fragment.presenter.onActionId(n);
    }
}
