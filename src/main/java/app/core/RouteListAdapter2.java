/*
 * List adapter for route items, showing the visibleItems kept by FilterableListAdapter. A row view
 * and its RouteItemViewHolder2 are created only when no view is handed in for reuse; the holder is
 * stored as the view's tag. Each getView binds the item, enables the menu button and, when a
 * listener is set, attaches an ItemClickListener11 that reports the row position. It then
 * highlights search matches in the name, street and address text views.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class RouteListAdapter2 extends FilterableListAdapter<RouteItem2>  {

    //region - Fields

    OnItemClickListener listener;

    //endregion

    //region - Constructor

    public RouteListAdapter2(Context context) {
        super(context);
    }

    //endregion

    //region - Properties

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //endregion

    //region - Implementation

    @Override
    public long getItemId(int position) {
        // Uses the item's start time as its stable id, so items that share a start time also share
        // an id.
        return visibleItems.get(position).getStartTime();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.route_content_listitem_layout,
                    parent, false);
            convertView.setTag(new RouteItemViewHolder2(context, convertView));
        }

        // Rebinds on every call because a reused view still shows whatever item it displayed
        // before.
        RouteItem2 item = visibleItems.get(position);

        if (item != null) {

            RouteItemViewHolder2 holder = (RouteItemViewHolder2) convertView.getTag();
            holder.bind(item);

            ImageButton menuButton = holder.getMenuButton();
            menuButton.setEnabled(true);

            if (listener != null) {
                // A new click listener is attached on every bind and captures the current
                // position, replacing the one left from the view's previous row.
                menuButton.setOnClickListener(new ItemClickListener11(this, position));
            }

            highlightMatches(holder.getNameView());
            highlightMatches(holder.getStreetView());
            highlightMatches(holder.getZipCityView());
        }

        return convertView;
    }

    //endregion

    //region - Listener

    public interface OnItemClickListener {
        /**
         * Receives the adapter position of the row whose menu button was tapped.
         */
        void onItemClick(int position);
    }

    //endregion
}
