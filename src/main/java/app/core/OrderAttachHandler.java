/*
 * Handles an update for an order whose path already has an order in position 3 on some stop. When
 * the session order's mime type matches that attached order's, the update joins the same stop, and
 * any order the getStopsInStatus5 lookup returns for the path gets a cancelling copy. Otherwise a
 * blocked copy of the attached order stays on its stop. The update then goes to an attachable stop
 * or the given one, or to the parent handler when the incoming order is not the path's position-2
 * order. It works through the parent's order, stop and link stores.
 */
package app.core;

import org.slf4j.LoggerFactory;

/**
 * Class to handle updates of Orders that are already attached to a Stop.
 */
public class OrderAttachHandler extends InProcessUpdateHandler {

    public OrderAttachHandler() {
        super(LoggerFactory.getLogger(OrderAttachHandler.class.getName()));
    }

    @Override
    public RuleResult2 handle(
            OrderSession session, MediaItem order, boolean unique, Stop stop) {
        // Find attached Order and Stop
        final MediaItem attached = findOrder(order.getPath(), 3);
        Stop attachedStop = stopStore.getStop(attached.getTimestamp());
        // current order
        MediaItem current = session.getOrder();
        current.setFavorite(true);

        // Equal mime types mean the update stays on the attached stop and takes position 3
        // directly.
        if (current.getMimeType().equals(attached.getMimeType())) {
            // Attach current Order to attached Stop
            session.setHeader(attachedStop);
            current.setPosition(3);
            LOG.info(
                    "Order {}/{} attached to Stop {}/{}.", current.getRowId(),
                    current.getPath(), attachedStop.getId(),
                    attachedStop.getStopCode());
            // Any failure in the lookup or save below is rethrown as a RuleException carrying the
            // original cause, and the session is then not flushed.
            try {
                // Cancel the unprocessed Order with the same path, if any.
                final MediaItem cancel = orderStore.getStopsInStatus5(
                        current.getPath());
                if (cancel == null) {
                    LOG.trace("No unprocessed Order found to cancel.");
                } else {
                    // The cancelling copy keeps the found order's stop timestamp and takes
                    // position 5. It is saved through the link store, not through the session.
                    MediaItem link = OrderStops.copyOrder(cancel);
                    link.setTimestamp(cancel.getTimestamp());
                    link.setFavorite(true);
                    // Set cancelation status.
                    link.setPosition(5);
                    orderLinkStore.saveOrder(link);
                    LOG.info("Cancellation for Order {}/{} attached to Stop {}/{}.",
                            link.getRowId(), link.getPath(), link.getTimestamp(),
                            link.getMimeType());

                }
            } catch (final Exception ex) {
                RuleException e = new RuleException("Failed to import update.");
                e.initCause(ex);
                throw e;
            }
            // Flushes the session order with its new header and position 3.
            session.flush();
        } else {
            // Attach copy of attached Order to attached Stop but with
            // order status BLOCKED.
            MediaItem blocked = OrderStops.copyOrder(attached);
            // The blocked copy is tied to the attached stop by that stop's id and takes position
            // 6.
            blocked.setTimestamp(attachedStop.getId());
            blocked.setFavorite(true);
            blocked.setPosition(6);
            orderLinkStore.saveOrder(blocked);
            LOG.info(
                    "Order {}/{} blocked and attached to Stop {}/{}.", blocked.getRowId(),
                    blocked.getPath(), attachedStop.getId(), attachedStop.getStopCode());

            // Throws a RuleException when the path has no position-2 order.
            final MediaItem root = findOrder(order.getPath(), 2);
            // Only an update whose row id matches that position-2 order is placed here; any other
            // is passed to the parent handler.
            if (order.getRowId().equals(root.getRowId())) {
                // Find a Stop for the updated Order or use the given one.
                StopFinder finder = new StopFinder();
                Stop create = finder.findAttachableStop(
                        session,
                        current.getMimeType()
                );
                // Without an attachable stop the given stop is reused. It becomes type 1, active,
                // starts at the pickup info's record id, and is saved before the session points at
                // it.
                if (create == null) {
                    LOG.trace("No attachable Stop found for new Stop {}.", current.getMimeType());
                    create = stop;
                    stop.setStopType(1);
                    stop.setActive(true);
                    stop.setStartMillis(
                            session.getPickupInfo().getRecordId()
                    );
                    stopStore.saveStop(
                            stop);
                } else {
                    LOG.trace(
                            "Attachable Stop found for new Stop {}.", current.getMimeType
                                    ());
                }
                // Update current Order in current stop.
                session.setHeader(create);
                current.setPosition(OrderStops.resolveStopType(current, true));
                session.flush();

                LOG.info(
                        "Update for Order {}/{} attached to Stop {}/{}.",
                        current.getRowId(), current.getPath(), create.getId(),
                        create.getStopCode());
            } else {
                super.handle(session, order, unique, stop);
            }
        }

        // Always returns null, also when the parent handler ran; the parent's result is not passed
        // on.
        return null;
    }

    /**
     * Returns the store's result for this path and status, throwing a RuleException instead of
     * returning null.
     */
    private MediaItem findOrder(final String path, final int status) {
        final MediaItem order = orderStore.countStopsByOrderAndStatus(path, status);
        if (order == null) {
            throw new RuleException(String.format("No Order with cadisId=%s and workingState=%d" +
                    "found.", path, status));
        }
        return order;
    }
}
