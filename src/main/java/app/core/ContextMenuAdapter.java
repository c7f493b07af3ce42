/*
 * Feeds a list of ChoiceItem entries to a ListView as one-line rows. Each row shows the entry's
 * resolved text and uses the entry's value as its row id. Rows are recycled through a ViewHolder
 * kept in the view's tag.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ContextMenuAdapter extends BaseAdapter {

    static class ViewHolder {
        public TextView label;
    }

    private final LayoutInflater inflater;
    private final Context context;
    private List<ChoiceItem> entries;


    public ContextMenuAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setEntries(List<ChoiceItem> entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so a ListView asks for no rows before setEntries is called.
        return (entries == null ? 0 : entries.size());
    }

    public ChoiceItem getEntry(int position ) {
        // Expects a position below getCount; with a null list this throws a NullPointerException.
        return entries.get(position);
    }

    @Override
    public Object getItem(int pos) {
        return getEntry(pos);
    }

    @Override
    public long getItemId(int pos) {
        // The entry's value, widened to long, becomes the row id.
        return getEntry(pos).getValue();
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A holder is created and tagged only for a fresh row; recycled rows reuse the holder
        // stored in their tag.
        if (view == null) {
            view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.label = (TextView) view.findViewById(android.R.id.text1);
            view.setTag(holder);
        }
        ChoiceItem entry = getEntry(pos);
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.label.setText(entry.resolveText(context));
        return view;
    }

}
