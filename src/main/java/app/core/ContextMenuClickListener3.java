/*
 * Click listener for one row's menu button; it reports the row position it was built with to the
 * adapter, which passes it to the context-menu listener if one is set.
 */
package app.core;

import android.view.View;

class ContextMenuClickListener3 implements View.OnClickListener {
    final LoadingEquipmentAdapter3 adapter;
    final int position;

    ContextMenuClickListener3(LoadingEquipmentAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyContextMenu(position);
    }
}
