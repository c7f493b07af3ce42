/*
 * Reports a press on an item row's menu button to the flat adapter, with the row position captured
 * at bind time; the adapter passes it on only if it has an OnItemMenuListener.
 */
package app.core;

import android.view.View;

class ItemMenuClickListener2 implements View.OnClickListener {
    final LoadingEquipmentAdapter listAdapter;
    final int position;

    ItemMenuClickListener2(LoadingEquipmentAdapter adapter, int position) {
        listAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.listAdapter.notifyItemMenuClicked(this.position);
    }
}
