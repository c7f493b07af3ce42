/*
 * Click handler for a row's context-menu button. It forwards the row position captured at bind
 * time to the adapter's listener as an order click.
 */
package app.core;

import android.view.View;

class OrderClickListener extends ThrottledClickListener {

    final StopListAdapter adapter;
    final int             position;

    OrderClickListener(final StopListAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(final View v) {
        // Reads adapter.listener when the click happens, not when the row was bound.
        this.adapter.listener.onOrderClicked(this.position);
    }
}
