/*
 * Dialog listener that passes the chosen option index straight to the fragment presenter's
 * onActionId, with no range check here.
 */
package app.core;

import android.os.Bundle;

class OptionSelectListener implements ResultListener {
    final LoadingEquipmentFragment3 fragment;

    OptionSelectListener(LoadingEquipmentFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int which, Bundle args) {
        fragment.presenter.onActionId(which);
    }
}
