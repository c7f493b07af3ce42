/*
 * Throttled menu click handler for one ItemListAdapter row that reloads the item at the position
 * captured when the row was bound.
 */
package app.core;

import android.view.View;

class ItemClickListener9 extends ThrottledClickListener {

    final ItemListAdapter adapter;

    final int position;

    ItemClickListener9(ItemListAdapter itemListAdapter, int position) {
        this.adapter = itemListAdapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        adapter.items.get(position).reload();
    }
}
