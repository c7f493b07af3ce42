/*
 * Shows (id, label) pairs in an Android list for damage selection. setItems replaces the whole
 * list and notifies observers, getItemId returns the pair's integer key, and getView shows the
 * label, reusing a recycled row when one is passed in. A null list counts as empty.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

class DamageSelectionAdapter extends BaseAdapter {

    private List<Pair<Integer, String>> items;
    private final LayoutInflater inflater;

    public DamageSelectionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Pair<Integer, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return getItemAt(i);
    }

    public Pair<Integer, String> getItemAt(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        Pair<Integer, String> item = getItemAt(i);
        // The Integer key is unboxed and widened to long, so a pair with a null key throws
        // NullPointerException.
        return item.first;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;

        // A new row is inflated only when there is none to recycle. The holder keeps the label
        // view in the row's tag, so findViewById runs once per row.
        if (convertView == null) {
            view = inflater.inflate(R.layout.damage_selection_listitem_layout, parent, false);
            holder = new ViewHolder();

            holder.label = (TextView) view.findViewById(R.id.damage_selection_listitem_txtOptionName);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.label.setText(getItemAt(index).second);

        return view;
    }

    static class ViewHolder {
        public TextView label;
    }
}
