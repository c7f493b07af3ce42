/*
 * Forwards add-button clicks to the adapter, which passes them to its add listener only when one
 * is set.
 */
package app.core;

import android.view.View;

class AddButtonClickListener2 implements View.OnClickListener {
    final LoadingEquipmentAdapter3 adapter;

    AddButtonClickListener2(LoadingEquipmentAdapter3 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyAddClicked();
    }
}
