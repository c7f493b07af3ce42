/*
 * Adapter over a list of ListItem objects, each of which builds its own row view and id.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ItemAdapter extends BaseAdapter {
    private final Context context;

    private List<ListItem> items;

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public int getCount() {
        // Before setItems, or after setItems(null), the list counts as empty.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ListItem getItemAt(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(convertView, parent);
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
        // Keeps the caller's list itself, not a copy, and tells attached views to redraw.
        notifyDataSetChanged();
    }

}
