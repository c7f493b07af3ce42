/*
 * List adapter that shows each training with a title, a subtitle or placeholder, and a radio
 * button. The checked row is the one passed to setSelectedPosition. Until a position is set, every
 * item whose isSelected is true is checked instead. Both setters call notifyDataSetChanged so the
 * list redraws.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.List;

public class TrainingListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Resources resources;
    private final Context context;

    private List<TrainingItem> items;
    /**
     * -1 means no row has been picked through setSelectedPosition yet.
     */
    private int selectedPosition = -1;

    public TrainingListAdapter(Context context) {
        this.context = context;

        inflater = LayoutInflater.from(this.context);
        resources = this.context.getResources();
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return items == null ? 0 : items.size();
    }

    public TrainingItem getItemAt(int position) {
        // Requires items to be set and position in range; otherwise the list access throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated only when there is no recycled view; its holder is stored in the
        // tag so later binds skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tgm_overview_listitem_layout, parent, false);

            ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.tgm_overview_listitem_txtName);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.tgm_overview_listitem_txtDescription);
            holder.radioButton = (RadioButton) convertView.findViewById(R.id.tgm_overview_listitem_rbItem);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) convertView.getTag();
        TrainingItem item = getItemAt(position);
        if (holder != null) {
            holder.titleView.setText(item.getTitle());

            String subtitle = item.getSubtitle();
            // An empty or null subtitle shows the default placeholder string.
            if (TextUtils.isEmpty(subtitle))
                holder.subtitleView.setText(resources.getString(R.string.default_placeholder));
            else
                holder.subtitleView.setText(subtitle);

            // Example: with selectedPosition -1, a row whose item isSelected is checked. After
            // setSelectedPosition(2), only row 2 is checked, whatever isSelected says.
            if (selectedPosition < 0 && item.isSelected())
                holder.radioButton.setChecked(true);
            else if (position == selectedPosition)
                holder.radioButton.setChecked(true);
            else
                holder.radioButton.setChecked(false);
        }

        return convertView;
    }

    public void setItems(List<TrainingItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public TrainingItem getSelectedItem() {
        // Returns null while no position has been set.
        if (selectedPosition >= 0)
            return getItemAt(selectedPosition);

        return null;
    }

    static class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        RadioButton radioButton;

        private ViewHolder() {}
    }
}
