/*
 * Throttled handler that, on click, passes the item at its stored position in the adapter's
 * visible list to the adapter's item listener.
 */
package app.core;

import android.view.View;

class ItemClickHandler extends ThrottledClickListener {

    final ItemAdapter3 adapter;

    final int position;

    ItemClickHandler(ItemAdapter3 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View v) {
        // The item is looked up when the click happens, not when the handler was created.
        adapter.itemListener.onItemSelected(
                adapter.visibleItems.get(position));
    }
}
