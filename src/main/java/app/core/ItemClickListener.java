/*
 * Forwards a tap on a scanned item row to the order selection presenter, passing the adapter's
 * item at the tapped position.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener extends ThrottledItemClickListener {

    final ScannedItemSelectionActivity activity;

    ItemClickListener(ScannedItemSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View v, int position, long id) {
        ScannedItem item = activity.adapter.getItemAt(position);
        // The cast holds because providePresenter in the activity builds an
        // OrderSelectionPresenter.
        OrderSelectionPresenter p = (OrderSelectionPresenter) this.activity.presenter;
        p.onOrderSelected(item);
    }
}
