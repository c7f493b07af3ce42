/*
 * List adapter that shows OrderItem rows with the stop_content_listitem_layout view, each bound
 * through a SimpleItemView kept in the row's tag. setItems stores the list by reference and sends
 * no change notification, so a shown list updates only once notifyDataSetChanged is called.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class StopListAdapter2 extends BaseAdapter {
    private final Context context;
    private final LayoutInflater inflater;
    private List<OrderItem> items;

    public StopListAdapter2(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A list not yet set counts as empty, so the list view asks for no rows.
        if (this.items == null) {
            return 0;
        }

        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.itemAt(position);
    }

    /**
     * Unlike getCount there is no null check here, so callers must pass a position below getCount.
     */
    public OrderItem itemAt(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            View layout = this.inflater.inflate(R.layout.stop_content_listitem_layout, parent, false);
            SimpleItemView newHolder = new SimpleItemView(this.context, layout);
            // Progress, menu and indicator are hidden once, at inflation; a recycled row is not
            // hidden again here.
            newHolder.getProgressContainer().setVisibility(View.GONE);
            newHolder.getMenuButton().setVisibility(View.GONE);
            newHolder.getIndicatorView().setVisibility(View.GONE);
            layout.setTag(newHolder);
            convertView = layout;
        }

        SimpleItemView holder = (SimpleItemView) convertView.getTag();
        OrderItem item = this.itemAt(position);

        if (item != null) {
            holder.bind(item);
        }

        return convertView;
    }

    void setItems(List<OrderItem> items) {
        this.items = items;
    }
}
