/*
 * On a throttled tap of a row's action control, fires the secondary action of the stop at the
 * holder's current position.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RouteRemoveListener extends ThrottledClickListener {
    final RouteAdapter adapter;
    final StopViewHolder2 holder;

    RouteRemoveListener(RouteAdapter adapter, StopViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClicked(View v) {
        final int position = holder.getPosition();
        // Taps on a holder that has no adapter position are dropped.
        if (position != RecyclerView.NO_POSITION) {
            ((RouteItem) adapter.visibleItems.get(position)).notifySecondaryAction();
        }
    }
}
