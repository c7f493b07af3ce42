/*
 * Throttled click handler for an overview row's menu button. It reports the row position captured
 * at bind time to the adapter's listener.
 */
package app.core;

import android.view.View;

class ItemMenuClickListener extends ThrottledClickListener {
    final InventoryListAdapter adapter;
    final int position;

    ItemMenuClickListener(InventoryListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View view) {
        adapter.listener.onItemMenuClick(position);
    }


}
