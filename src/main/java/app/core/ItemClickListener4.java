/*
 * Forwards a tap on a list row, with the adapter item at the tapped position, to the selection
 * presenter's onOrderSelected. The activity's presenter must be a SelectionPresenter, or the cast
 * throws.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener4 implements AdapterView.OnItemClickListener {
    final SelectOrderActivity activity;

    ItemClickListener4(SelectOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((SelectionPresenter) this.activity.presenter).onOrderSelected(this.activity.adapter.getItem(position));
    }
}
