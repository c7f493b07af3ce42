/*
 * Route item factory that uses a single row type for every stop: the StopViewHolder4 layout id,
 * which createViewHolder inflates directly.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

class StopListViewTypeFactory extends DefaultRouteItemFactory {
    @Override
    public int getItemViewType(RouteStop stop) {
        return StopViewHolder4.getLayoutId();
    }

    @Override
    public StopViewHolder2 createViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The view type is the layout resource id.
        View view = inflater.inflate(viewType, parent, false);
        // Every view type yields a StopViewHolder4.
        return new StopViewHolder4(view);
    }
}
