/*
 * Row holder for the route list: the whole row is clickable with a selector background, and the
 * context menu button is hidden. RouteTouchCallback switches the row to blue while it is held and
 * back to the selector afterwards.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;

public class RouteViewHolder extends RouteItemViewHolder {

    public RouteViewHolder(View itemView) {
        super(itemView);
        itemView.setClickable(true);
        itemView.setBackgroundResource(R.drawable.list_selector);
        contextMenuButton.setVisibility(View.GONE);
    }

    @Override
    public void setDetailsClickListener(final View.OnClickListener listener) {
        // Details taps are taken on the whole row, so RouteCheckListener fires anywhere on it.
        this.itemView.setOnClickListener(listener);
    }

    @Override
    public void onDetach() {
        this.itemView.setBackgroundResource(R.color.blue);
    }

    @Override
    public void onPause() {
        this.itemView.setBackgroundResource(R.drawable.list_selector);
    }
}
