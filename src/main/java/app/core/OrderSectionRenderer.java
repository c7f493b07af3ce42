/*
 * Adds a spacer and a date row for a non-null loading type to the location section, ahead of the
 * rows the summary fragment adds.
 */
package app.core;

import android.widget.LinearLayout;

public class OrderSectionRenderer extends OrderDetailSummaryFragment {

    @Override
    protected void addItemLocations(OrderDetail2.ShipmentItem item, LinearLayout cntItems) {

        if (item.getLoadingType() != null) {

            addSpace(cntItems);

            addDate(cntItems, item.getLoadingType());
        }

        super.addItemLocations(item, cntItems);
    }
}
