/*
 * Builds the option lists for an order filter's status and other-attribute choices. Each option is
 * made from two numbers and a localized label. Each list is created on its first request, cached
 * in its field and reused afterwards, so labels come from the context of that first call. The
 * value lookups search these cached lists by option id and return that option's position.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class OrderFilterOptions {

    //region - Fields

    protected List<FilterOption> statusFilterItems;
    protected List<FilterOption> otherFilterItems;

    //endregion

    //region - Options

    public List<FilterOption> getStatusFilterItems(Context context) {
        // Built only once. Later calls return the same list and ignore their context argument, so
        // labels never refresh after the first call.
        if (statusFilterItems == null) {
            statusFilterItems = new ArrayList<>();
            statusFilterItems.add(new FilterOption(
                    1,
                    0,
                    context.getResources().getString(R.string.filter_all)
            ));
            statusFilterItems.add(new FilterOption(
                    4,
                    1,
                    context.getResources().getString(R.string.terminal_filter_status_processed)
            ));
            statusFilterItems.add(new FilterOption(
                    2,
                    2,
                    context.getResources().getString(R.string.terminal_filter_status_unprocessed)
            ));
        }
        return statusFilterItems;
    }

    public List<FilterOption> getOtherFilterItems(Context context) {
        if (otherFilterItems == null) {
            otherFilterItems = new ArrayList<>();
            otherFilterItems.add(new FilterOption(
                    1,
                    0,
                    context.getResources().getString(R.string.filter_all)
            ));
            // The first numbers of the other-attribute options after the first are powers of two:
            // 4, 8 and 16.
            otherFilterItems.add(new FilterOption(
                    4,
                    1,
                    context.getResources().getString(R.string.filter_other_cash_on_delivery)
            ));
            otherFilterItems.add(new FilterOption(
                    8,
                    2,
                    context.getResources().getString(R.string.filter_other_dangerous_goods)
            ));
            otherFilterItems.add(new FilterOption(
                    16,
                    3,
                    context.getResources().getString(R.string.filter_other_loading_equipment)
            ));
        }
        return otherFilterItems;
    }

    //endregion

    //region - Implementation

    public int getStatusFilterValue(int id) {

        // Reads the cached list directly, so getStatusFilterItems must have run first; otherwise
        // the loop throws NullPointerException.
        for (FilterOption item : statusFilterItems) {
            if (item.getId() == id) {
                return item.getPosition();
            }
        }

        // An id that matches no option yields 0.
        return 0;
    }

    public int getOtherFilterValue(int id) {

        // Needs getOtherFilterItems to have built the list first, just as the status lookup needs
        // its list.
        for (FilterOption item : otherFilterItems) {
            if (item.getId() == id) {
                return item.getPosition();
            }
        }

        return 0;
    }

    //endregion

}
