/*
 * Sends a throttled click to the secondary action of the visible stop at the position captured
 * when the row was bound.
 */
package app.core;

import android.view.View;

class RouteItemClickListener extends ThrottledClickListener {
    final RouteListAdapter adapter;
    final int position;

    RouteItemClickListener(RouteListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClicked(View view) {
        adapter.visibleItems.get(position).notifySecondaryAction();
    }
}
