/*
 * Chooses a row view type for a stop and creates the matching holder.
 */
package app.core;

import android.view.ViewGroup;

public interface RouteItemFactory {
	int getItemViewType(RouteStop stop);

	StopViewHolder2 createViewHolder(ViewGroup viewGroup, int viewType);
}
