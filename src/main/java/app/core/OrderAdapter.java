/*
 * ListView adapter for the scanned-order choice list. It holds the list passed to setOrders and
 * binds each order into a SimpleItemView built on the stop row layout. Until setOrders is called
 * the count is 0, and the menu and selection parts of every row are hidden.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private final Context context;

    private final LayoutInflater inflater;

    private List<OrderItem> orders;

    public OrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (orders == null) {
            return 0;
        }
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return getOrder(position);
    }

    public OrderItem getOrder(int position) {
        // Throws if the position is out of range; ListView asks only for positions below getCount,
        // which is 0 while orders is null.
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return orders.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A new row stores its SimpleItemView as the tag, so a recycled row skips inflation and
        // the view setup.
        if (view == null) {
            view = inflater.inflate(R.layout.stop_content_listitem_layout, parent, false);
            SimpleItemView contentView = new SimpleItemView(context, view);
            contentView.getMenuView().setVisibility(View.GONE);
            contentView.getMenuView().setVisibility(View.GONE);
            contentView.getSelectionView().setVisibility(View.GONE);
            view.setTag(contentView);
        }
        SimpleItemView contentView = (SimpleItemView) view.getTag();
        OrderItem order = getOrder(position);
        if (order != null) {
            contentView.bind(order);
        }

        return view;
    }

    /**
     * The list is stored as given; the ListView is told that its rows changed.
     */
    void setOrders(List<OrderItem> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }
}
