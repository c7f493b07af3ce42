package app.core;

import org.slf4j.LoggerFactory;

/**
 * Class to handle update Orders that may be moved to another Stop.
 */
public class OrderUpdateHandler extends AbstractOrderHandler {

    public OrderUpdateHandler() {
        super(LoggerFactory.getLogger(OrderUpdateHandler.class));
    }

    /**
     * A unique update may move the order to another stop; otherwise it is updated in its current
     * stop and the stop name is left as is.
     */
    @Override
    public RuleResult2 handle(OrderSession session,
                               MediaItem order, boolean unique, Stop stop) {
        MediaItem current = session.getOrder();
        RuleResult2 plan;
        if (unique) {
            // Find Stop that current Order should be attached to.
            StopFinder finder = new StopFinder();
            Stop found = finder.findAttachableStop(
                    session,
                    current.getMimeType()
            );
            // The stop the order is currently bound to, looked up by the order's timestamp.
            Stop position = stopRepo.getStop(order.getTimestamp());
            if (found == null) {
                LOG.trace("No attachable Stop found for new Stop {}.", current.getMimeType());
                // A locked stop keeps the order and is renamed to the new MIME type. An unlocked
                // one gives the order up to the given stop.
                if (OrderStops.isStopLocked(
                        repository, position)) {
                    LOG.trace(
                            "Single Order {}/{} attached to current Stop {}/{}, apply new cadisStopId {}.",
                            order.getRowId(), order.getPath(), position.getId(),
                            position.getStopCode(), current.getMimeType());
                    // Stay in current Stop.
                    plan = attachOrder(session, order, current.getMimeType());
                } else {
                    // Move to different Stop.
                    plan = moveOrder(session, order, position, stop);
                }
            } else {
                LOG.trace(
                        "Attachable Stop found for new Stop {}.", current.getMimeType
                                ());
                // Move Order to different Stop.
                plan = moveOrder(session, order, position, found);
            }
        } else {
            // Simple update in currently attached Stop.
            LOG.trace(
                    "Update Order {} in current attached Stop {}.", current.getPath(),
                    order.getMimeType());
            // A null type leaves the stop name unchanged.
            plan = attachOrder(session, order, null);
        }

        return plan;
    }

    /**
     * Saves a position-5 copy of the order against the old stop. If the old stop has no orders
     * left, it becomes type 5 with both refs cleared; otherwise it becomes type 3 unless it is
     * type 1. The old stop's plan is built before the move, and the target's plan is combined
     * through StopPlan.merge.
     */
    private RuleResult2 moveOrder(
            OrderSession session, MediaItem current, Stop from, Stop to) {
        // Mark a copy of the current Order as moving in the previous Stop.
        MediaItem move = OrderStops.copyOrder(current);
        move.setPosition(5);
        move.setTimestamp(from.getId());
        orderStopRepo.saveOrder(move);

        // Fix state of Stop when last order was moved.
        if (orderRepo.countDistinctOrders(from.getId()) <= 0) {
            from.setStopType(5);
            from.setReturnRef((LocalDateTimeValue) null);
            from.setLocationRef((LocalDateTimeValue) null);
        } else {
            if (from.getStopType() != 1) {
                from.setStopType(3);
            }
        }
        refreshStop(from, false);
        stopRepo.saveStop(from);
        // Create Order plan for previous Stop.
        RuleResult2 plan = OrderStops.buildOrderPlan(session.getPickupInfo(), from, move);

        // Move current Order to new Stop and flush current Stop.
        stopRepo.saveStop(to);
        MediaItem order = session.getOrder();
        order.setPosition(OrderStops.resolveStopType(order, true));
        session.setHeader(to);
        session.flush();

        // Recalculate target Stop.
        to = refreshStop(to, true);
        RuleResult2 updated = OrderStops.buildOrderPlan(session.getPickupInfo(), to, order);
        RuleResult2.mergeInto(updated, plan);

        LOG.info("Order {}/{} moved to new Stop {}/{}.", order.getRowId(),
                order.getPath(), to.getId(), to.getStopCode());

        // Return moved Stop plan.
        return plan;
    }


}
