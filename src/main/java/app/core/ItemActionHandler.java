/*
 * Throttled click handler that holds one ListItem2. A click reports that item to the activity's
 * StopContentView presenter through onListItemSelected.
 */
package app.core;

import android.view.View;

class ItemActionHandler extends ThrottledClickListener {

    final StopProcessActivity presenter;

    final ListItem2 item;

    ItemActionHandler(
            StopProcessActivity presenter,
            ListItem2 item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClicked(View view) {
        ((StopContentView) presenter.presenter).onListItemSelected(
                item);
    }

}
