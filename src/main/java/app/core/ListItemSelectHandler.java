/*
 * Throttled list item click handler that collapses the activity's search, then hands the clicked
 * adapter item to the presenter according to its type.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ListItemSelectHandler extends ThrottledItemClickListener {

    final StopProcessActivity presenter;

    ListItemSelectHandler(StopProcessActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void handleItemClick(
            AdapterView<?> parent,
            final View view,
            final int position,
            final long id) {
        presenter.collapseSearch();

        ListItemSource order =
                presenter.adapter.getItemAt(position);

        // Anything that is not an OrderItem is cast to OrderContentItem, so the adapter must hold
        // only these two kinds; any other type throws ClassCastException.
        if (order instanceof OrderItem) {
            ((StopContentView) presenter.presenter).onOrderItemSelected((OrderItem) order);
        } else {
            ((StopContentView) presenter.presenter).onOrderContentSelected((OrderContentItem) order);
        }

    }

}
