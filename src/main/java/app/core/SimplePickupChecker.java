package app.core;

import kam.android.ids.R;
import android.content.Context;

import java.util.List;

/**
 * Fragt beim Benutzer nach, wenn Aufträge für den Simple-Pickup-Ablauf markiert sind.
 */
public class SimplePickupChecker implements ScanResultHandler {

    @Override
    public void dispatch(final StopFlowDispatcher.FlowCallback flowCallback,
        final Context context,
        final SummaryBuilder2.Summary summary,
        final List<OrderBundle> orders) {

        // The check applies only if some order's revision is linked to "SIMPLE_PICKUP_FLOW".
        if (!hasSimplePickup(orders)) {
            // if there are no orders maked as "simple pickup flow"
            flowCallback.onFlowDone();
        } else {
            // check the amount of types
            int simplePickupCount = summary.statusCount(2);
            int simpleDeliveryCount = summary.statusCount(1);
            // The user is asked only for more than one pickup or any delivery. For example, 1
            // pickup and 0 deliveries continues silently, while 2 pickups prompt with the plural
            // for 2.
            if (simplePickupCount > 1 || simpleDeliveryCount > 0) {
                // ask the user before continuing
                flowCallback.showChoices(context
                    .getResources()
                    .getQuantityString(R.plurals.simple_pickup_hint, simplePickupCount,
                        simplePickupCount),
                    context.getString(R.string.yes), context.getString(R.string.no));
            } else {
                // no question needed
                flowCallback.onFlowDone();
            }
        }
    }

    /**
     * Returns at the first match; an empty list gives false. Each revision is dereferenced without
     * a null check.
     */
    private boolean hasSimplePickup(List<OrderBundle> orders) {
        for (OrderBundle order : orders) {
            MediaItem revision = order.getRevision();
            if (revision.isLinkedTo("SIMPLE_PICKUP_FLOW")) {
                return true;
            }
        }
        return false;
    }
}
