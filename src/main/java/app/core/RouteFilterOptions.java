/*
 * Builds the choice lists for four filter dialogs the first time each is requested and caches them
 * in fields. Later calls return the same list instance and ignore the Context passed. Each option
 * takes a power-of-two value, a running index from 0 and a localized label, with the value 1
 * always labeled as all. The power-of-two values are the same numbers RouteFilter tests in its
 * masks.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RouteFilterOptions {
    protected List<FilterOption> deliveryOptions;
    protected List<FilterOption> statusOptions;
    protected List<FilterOption> confirmationOptions;
    protected List<FilterOption> warningOptions;

    public List<FilterOption> getDeliveryOptions(Context context) {
        // The list is built only once, so the labels come from the resources of the first Context
        // passed, and later resource changes do not reach the cached list.
        if (deliveryOptions == null) {
            deliveryOptions = new ArrayList<FilterOption>();
            deliveryOptions.add(new FilterOption(1, 0, context.getResources().getString(R.string.filter_all)));
            deliveryOptions.add(new FilterOption(2, 1, context.getResources().getString(R.string.filter_delivery)));
            deliveryOptions.add(new FilterOption(4, 2, context.getResources().getString(R.string.filter_pickup)));
        }
        return deliveryOptions;
    }

    public List<FilterOption> getStatusOptions(Context context) {
        if (statusOptions == null) {
            statusOptions = new ArrayList<FilterOption>();
            statusOptions.add(new FilterOption(1, 0, context.getResources().getString(R.string.filter_all)));
            // The values here are out of order: processed is the second entry but carries 4, and
            // unprocessed is the third but carries 2. The index still runs 0, 1, 2.
            statusOptions.add(new FilterOption(4, 1, context.getResources().getString(R.string.filter_status_processed)));
            statusOptions.add(new FilterOption(2, 2, context.getResources().getString(R.string.filter_status_unprocessed)));
        }
        return statusOptions;
    }

    public List<FilterOption> getConfirmationOptions(Context context) {
        if (confirmationOptions == null) {
            confirmationOptions = new ArrayList<FilterOption>();
            confirmationOptions.add(new FilterOption(1, 0, context.getResources().getString(R.string.filter_all)));
            confirmationOptions.add(new FilterOption(2, 1, context.getResources().getString(R.string.filter_confirmation_state_confirmed)));
            confirmationOptions.add(new FilterOption(4, 2, context.getResources().getString(R.string.filter_confirmation_state_unconfirmed)));
        }
        return confirmationOptions;
    }

    /**
     * Five entries with values 1 to 16; the values 2, 4, 8 and 16 are the same numbers RouteFilter
     * tests in stateFlags.
     */
    public List<FilterOption> getWarningOptions(Context context) {
        if (warningOptions == null) {
            warningOptions = new ArrayList<FilterOption>();
            warningOptions.add(new FilterOption(1, 0, context.getResources().getString(R.string.filter_all)));
            warningOptions.add(new FilterOption(2, 1, context.getResources().getString(R.string.filter_other_warning_level_critical)));
            warningOptions.add(new FilterOption(4, 2, context.getResources().getString(R.string.filter_other_cash_on_delivery)));
            warningOptions.add(new FilterOption(8, 3, context.getResources().getString(R.string.filter_other_dangerous_goods)));
            warningOptions.add(new FilterOption(16, 4, context.getResources().getString(R.string.filter_other_loading_equipment)));
        }
        return warningOptions;
    }
}
