/*
 * List adapter for dashboard tiles. Each tile supplies its own prebuilt view, and the adapter
 * gives that view a background selector chosen by position from four drawables. Tiles that report
 * themselves invisible are disabled for clicks.
 */
package app.core;

import kam.android.ids.R;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ItemAdapter2 extends BaseAdapter {

    private static final int[] selectorIds = {
            R.drawable.dashboard_item_selector_1,
            R.drawable.dashboard_item_selector_2,
            R.drawable.dashboard_item_selector_3,
            R.drawable.dashboard_item_selector_4
    };

    private List<DashboardItem> items;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public int getCount() {
        // Zero until setItems is called, so an empty list shows rather than failing.
        return items == null ? 0 : items.size();
    }

    public DashboardItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The tile's title resource id serves as its item id.
        return getItemAt(position).getTitleResId();
    }

    @Override
    public boolean isEnabled(int position) {
        return items.get(position).isVisible();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DashboardItem item = getItemAt(position);
        // The recycled view argument is ignored; the tile's own view is returned every time.
        View v = item.getView();
        // Position 5 gets 5 % 4 = 1, the second drawable, so the pattern repeats every four tiles.
        v.setBackgroundResource(selectorIds[position % selectorIds.length]);
        return v;
    }

    public void setItems(List<DashboardItem> items) {
        this.items = items;
    }
}
