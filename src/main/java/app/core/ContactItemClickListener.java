/*
 * Turns a tap on a contact row into a selection. The row position picks the entry from the
 * activity's adapter, and onContactSelected forwards it to the presenter.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

/**
 * Listener to handle contact selection.
 */
class ContactItemClickListener extends ThrottledItemClickListener {

    final ContactListActivity activity;

    ContactItemClickListener(final ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onContactSelected(activity.adapter.getItem(position));
    }
}
