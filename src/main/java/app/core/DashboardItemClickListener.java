/*
 * Turns a tap on a dashboard row into addItem with the adapter item at that position, called on
 * the owner's presenter cast to DashboardView.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener.
 */
class DashboardItemClickListener extends ThrottledItemClickListener {

    final DashboardActivity owner;

    DashboardItemClickListener(final DashboardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((DashboardView) owner.presenter).addItem(owner.adapter.getItemAt(position));
    }

}
