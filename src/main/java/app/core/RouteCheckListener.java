/*
 * On a throttled row tap, finds the stop shown at the holder's current position and fires its
 * primary action.
 */
package app.core;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class RouteCheckListener extends ThrottledClickListener {
    final RouteAdapter adapter;
    final StopViewHolder2 holder;

    RouteCheckListener(RouteAdapter adapter, StopViewHolder2 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClicked(View v) {
        final int position = holder.getPosition();
        // A holder without a position (NO_POSITION is -1) is ignored, so the list is never read at
        // -1.
        if (position != RecyclerView.NO_POSITION) {
            ((RouteItem) adapter.visibleItems.get(position)).notifyPrimaryAction();
        }
    }
}
