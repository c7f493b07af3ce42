/*
 * Moves the session order to a stop found for its mime type, or to the given stop when none is
 * found, and returns the plan for the target stop. The fallback stop is marked type 1 before
 * moveToStop runs. moveToStop keeps type 1 and turns any other type into 3.
 */
package app.core;

import org.slf4j.LoggerFactory;

/**
 * Class to handle update Orders that needs to be moved.
 */
public class OrderMoveHandler extends AbstractOrderHandler {

    public OrderMoveHandler() {
        super(LoggerFactory.getLogger(OrderUpdateHandler.class));
    }

    @Override
    public RuleResult2 handle(
            final OrderSession session, final MediaItem order, final boolean unique,
            final Stop stop) {
        final MediaItem current = session.getOrder();
        StopFinder finder = new StopFinder();
        Stop destination = finder.findAttachableStop(
                session,
                current.getMimeType()
        );
        if (destination == null) {
            LOG.trace("No attachable Stop found for new Stop {}.", current.getMimeType());
            destination = stop;
            destination.setStopType(1);
        } else {
            LOG.trace(
                    "Attachable Stop found for new Stop {}.", current.getMimeType
                            ());
        }

        // Move current Order to target Stop and return stop plan.
        return moveToStop(session, destination);

    }

    /**
     * Order matters here: the stop is saved, the order's position is resolved and the session is
     * flushed before the stop is recalculated.
     */
    private RuleResult2 moveToStop(OrderSession session, Stop destination) {
        if (destination.getStopType() != 1) {
            destination.setStopType(3);
        }
        // Move to target Stop.
        stopRepo.saveStop(destination);
        // Update current Order in stop.
        MediaItem order = session.getOrder();
        order.setPosition(OrderStops.resolveStopType(order, true));
        session.setHeader(destination);
        session.flush();
        // The recalculated instance is not kept, so the plan below is built from destination as it
        // was passed in.
        refreshStop(destination, false);
        LOG.info("Order {}/{} moved to new Stop {}/{}.", order.getRowId(),
                order.getPath(), destination.getId(), destination.getStopCode());
        // Return stop plan.
        return OrderStops.buildOrderPlan(session.getPickupInfo(), destination, order);
    }
}
