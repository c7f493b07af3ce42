/*
 * Supplies the swap body tracking feature's parts to the host: a stop menu entry, its stores and
 * settings, validation rules, and the intent that opens the swap body overview. Two getters,
 * getProfile and getRouter, create one shared instance lazily under synchronized and then reuse
 * it. The other getters build a new object on every call.
 */
package app.core;

import app.core.swapbody.Address;
import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BodyTrackingModule implements ServiceMarker, ActionProvider, FeatureFactory {

    private static final Logger LOGGER = LoggerFactory.getLogger(BodyTrackingModule.class.getSimpleName());

    SwapBodyChangeListener bodyTracker;
    ReportSettings store;

    public BodyTrackingModule() {
    }


    @Override
    public List<ChoiceItem> getActions(StopInfo stop) {

        List<ChoiceItem> menuItems = new ArrayList<ChoiceItem>();
        // Only a stop whose sequence is 0 can get the entry; any other stop gets an empty,
        // modifiable list.
        if (stop.getSequence() != 0) return menuItems;

        // Statuses 0, 1 and 2, or any status DownloadStatus.Checks counts as finished, add the
        // single tracking entry. For example, sequence 0 with status 1 yields one item, while
        // sequence 2 yields none.
        if (stop.getStatus() == 0 || stop.getStatus() == 1 || stop.getStatus() == 2 || 
            DownloadStatus.Checks.isFinished(stop.getStatus()))
            menuItems.add(new ChoiceItem().setValue(R.id.action_swapbodytracking).setResourceId(R.string.swapbodytracking_menu_entry));

        return menuItems;
    }

    @Override
    public List<ChoiceItem> getBulkActions(Collection<StopInfo> stops) {
        return new ArrayList<ChoiceItem>();
    }

    @Override
    public int getOrder(StopInfo pkg) {
        return 0;
    }

    @Override
    public SwapBodyStore getDeviceInfo() {
        return new SwapBodyDbStore();
    }

    @Override
    public synchronized SwapBodyChangeListener getProfile() {
        // The listener is created on the first call and reused afterwards; synchronized makes two
        // threads that call first still share one listener.
        if (bodyTracker == null) {
            bodyTracker = new DefaultSwapBodyChangeListener();
        }
        return bodyTracker;
    }

    @Override
    public synchronized ReportSettings getRouter() {
        // The settings use the same lazy single instance as getProfile, held in store.
        if (store == null) {
            store = new DefaultReportSettings();
        }
        return store;
    }


    @Override
    public CheckRecordStore getLocationProvider() {
        return new InputValidator();
    }

    /** The damage remark takes the yard inventory's remark limits (LimitPolicy). */
    @Override
    public ValidationRules getLimits() {
        return new DefaultValidationRules();
    }

    @Override
    public TaskLookup getSessionStore() {
    return new TaskLookupImpl();
}

    @Override
    public Intent createIntent(Context context, String name, Double lat, Double lng, String phone, Address address, boolean depot, boolean focus) {
        // The extras ride on the overview intent from MainNavigator under these exact keys; phone
        // is stored under "user", depot under "tourstate" and focus under "location_switch".
        Intent intent = MainNavigator.Instance.swapBodyOverview(context);
        intent.putExtra("branch_name", name);
        intent.putExtra("branch_latitude", lat);
        intent.putExtra("branch_longitude", lng);
        intent.putExtra("user", phone);
        intent.putExtra("address", address);
        intent.putExtra("tourstate", depot);
        intent.putExtra("location_switch", focus);

        return intent;
    }
}
