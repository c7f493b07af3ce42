/*
 * Gives every stop the same row type, the row layout resource id. createViewHolder then inflates
 * that id directly as a layout into a RouteItemViewHolder.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DefaultRouteItemFactory implements RouteItemFactory {
	@Override
	public int getItemViewType(RouteStop stop) {
		return RouteItemViewHolder.getLayoutId();
	}

    @Override
	public StopViewHolder2 createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new RouteItemViewHolder(view);
	}
}
