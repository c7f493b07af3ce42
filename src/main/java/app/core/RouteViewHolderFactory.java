/*
 * Inflates the view type as a layout resource without attaching it to the parent, since the
 * RecyclerView attaches rows itself, and wraps the view in a RouteViewHolder.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class RouteViewHolderFactory extends DefaultRouteItemFactory {
    @Override
    public StopViewHolder2 createViewHolder(ViewGroup viewGroup, int i) {
        final View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(i, viewGroup, false);
        return new RouteViewHolder(itemView);
    }
}
