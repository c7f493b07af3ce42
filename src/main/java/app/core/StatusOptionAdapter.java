/*
 * List adapter for StatusOption rows. It holds the current option list, shows one text row with
 * each option's name, and reuses rows through a ViewHolder stored as the view's tag.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class StatusOptionAdapter extends BaseAdapter {
    /**
     * Null until setOptions is first called; getCount counts null as empty.
     */
    private List<StatusOption> options;
    private final LayoutInflater inflater;
    private final Context context;

    public StatusOptionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    public void setOptions(List<StatusOption> options) {
        this.options = options;
        // The list is kept by reference, and the notification makes the ListView redraw from it.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.options == null ? 0 : this.options.size();
    }

    public StatusOption getOption(int position) {
        // Throws if position is outside the list, or if no options were set yet.
        return this.options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the same option can get a different id after
        // setOptions.
        return (long)position;
    }

    @Override
    public Object getItem(int position) {
        return this.getOption(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StatusOptionAdapter.ViewHolder holder;
        // A row is inflated only when there is no recycled view, and its holder is then stored as
        // the tag.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.status_selection_listitem_layout, parent, false);
            holder = new StatusOptionAdapter.ViewHolder();
            holder.nameText = (TextView)convertView.findViewById(R.id.status_selection_listitem_txtOptionName);
            convertView.setTag(holder);
        }

        // New and recycled rows alike read the holder back from the tag.
        holder = (StatusOptionAdapter.ViewHolder)convertView.getTag();
        holder.nameText.setText(this.getOption(position).getOptionName());
        return convertView;
    }

    /**
     * Caches the name TextView so a recycled row needs no findViewById.
     */
    static class ViewHolder {
        public TextView nameText;

        private ViewHolder() {
        }
    }
}
