/*
 * Throttled tap handler for the scanned order list. It takes the tapped order from the activity's
 * adapter and passes it to the presenter's selectOrder.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class OrderClickListener2 extends ThrottledItemClickListener {

    ScannedOrderSelectionActivity activity;

    OrderClickListener2(ScannedOrderSelectionActivity scannedOrderSelectionActivity) {
        this.activity = scannedOrderSelectionActivity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderItem order = activity.adapter.getOrder(position);
        ((OrderSelectionView2) activity.presenter).selectOrder(order);
    }
}
