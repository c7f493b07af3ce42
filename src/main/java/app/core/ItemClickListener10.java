/*
 * Throttled item-click handler for the container list: it maps the clicked position to the
 * adapter's item and passes that item to the presenter's selectItem.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener10 extends ThrottledItemClickListener {

    final TerminalActivity activity;

    ItemClickListener10(TerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ((SelectableListView) activity.presenter).selectItem(activity.adapter.getItemAt(position));
    }

}
