/*
 * Plugs the redispatch feature into several extension points. It names the sync fragment, adds a
 * settings entry that opens the masterdata screen, and offers one redispatch action for stops and
 * for orders. An action list is empty unless OrderRedispatcher reports vehicles and at least one
 * item passes the eligibility check. The bulk variants add the action once, for the first eligible
 * item.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RedispatchActionProvider implements ServiceMarker, SyncFragmentProvider, SettingsExtension, ActionProvider, OrderActionExtension {
    @Override
    public Class<? extends SyncFragment> getFragmentClass() {
        return RedispatchFragment.class;
    }

    @Override
    public Preference createPreference(Context context) {
        // The intent set here is not used on click: the listener returns true, so Android does not
        // launch it, and the listener decides whether to open the screen.
        Preference p = new Preference(context);
        p.setTitle(R.string.redispatch_support_function_masterdata_request);
        p.setIntent(new Intent(context, RedispatchMasterdataActivity.class));
        p.setOnPreferenceClickListener(new RedispatchPreferenceListener(this, context));
        return p;
    }

    @Override
    public List<ChoiceItem> getActions(StopInfo stopInfo) {
        final List<ChoiceItem> actions = new ArrayList<>();
        if (OrderRedispatcher.hasVehicles() && isAvailableFor(stopInfo)) {
            actions.add(new ChoiceItem().setValue(R.id.action_redispatch).setResourceId(R.string.action_redispatch));
        }
        return actions;
    }

    @Override
    public List<ChoiceItem> getBulkActions(Collection<StopInfo> values) {
        final List<ChoiceItem> actions = new ArrayList<>();
        if (OrderRedispatcher.hasVehicles()) {
            // The loop stops at the first eligible stop; an empty collection, or one with no
            // eligible stop, gives an empty list.
            for (StopInfo n : values) {
                if (isAvailableFor(n)) {
                    actions.add(new ChoiceItem().setValue(R.id.action_redispatch).setResourceId(R.string.action_redispatch));
                    break;
                }
            }
        }
        return actions;
    }

    @Override
    public int getOrder(StopInfo stopInfo) {
        // Every stop gets the same order value, 0.
        return 0;
    }

    private boolean isAvailableFor(StopInfo stopInfo) {
        // getMode() is checked by isStatusAllowed and getStatus() by isTypeAllowed. For example,
        // mode 2 with status 4 passes, while mode 1 or status 3 fails.
        return isStatusAllowed(stopInfo.getMode()) && isTypeAllowed(stopInfo.getStatus());
    }

    private boolean isStatusAllowed(int status) {
        switch (status) {
            case 0:
            case 2:
                return true;
            default:
                return false;
        }
    }

    private boolean isTypeAllowed(int type) {
        switch (type) {
            case 0:
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public List<ChoiceItem> getActions(OrderParams orderParams) {
        final List<ChoiceItem> actions = new ArrayList<>();
        if (OrderRedispatcher.hasVehicles() && isAvailableForOrder(orderParams)) {
            actions.add(new ChoiceItem().setValue(R.id.action_redispatch).setResourceId(R.string.action_redispatch));
        }
        return actions;
    }

    @Override
    public List<ChoiceItem> getActionsForCollection(Collection<OrderParams> values) {
        final List<ChoiceItem> actions = new ArrayList<>();
        if (OrderRedispatcher.hasVehicles()) {
            // Like the stop variant, this adds the action at most once and stops at the first
            // eligible order.
            for (OrderParams n : values) {
                if (isAvailableForOrder(n)) {
                    actions.add(new ChoiceItem().setValue(R.id.action_redispatch).setResourceId(R.string.action_redispatch));
                    break;
                }
            }
        }
        return actions;
    }

    private boolean isAvailableForOrder(OrderParams n) {
        // An order qualifies only when OrderRedispatcher accepts both its order type and its
        // status code.
        return OrderRedispatcher.isRedispatchStatus(n.getOrderType()) && OrderRedispatcher.isActiveStatus(n.getStatusCode());
    }
}
