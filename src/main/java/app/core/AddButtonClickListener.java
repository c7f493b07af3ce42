/*
 * Forwards a click on the attached view to the adapter's notifyAddClicked; it keeps no other
 * state.
 */
package app.core;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {
    final LoadingEquipmentAdapter adapter;

    AddButtonClickListener(LoadingEquipmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.notifyAddClicked();
    }
}
