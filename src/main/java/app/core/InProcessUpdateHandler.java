/*
 * Handles an update for an order whose reservation is in working status 1 and attaches the
 * incoming order to a stop. If the stop id changed, it first saves a stop for the order's previous
 * place, either an attachable one or a state-5 copy of the current one. It then saves a linked
 * copy of the order with position 5 against that stop. Either way, the chosen head is saved, set
 * as the session header and flushed, and the method returns null.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InProcessUpdateHandler implements OrderUpdateStrategy {

    /**
     * The logger is static, so every instance and subclass shares it; each constructor replaces
     * it, and the last one built decides where all of them log.
     */
    protected static Logger LOG;
    /**
     * The store and its item, list and chain views are taken from the StoreHolder2 singleton when
     * the handler is created.
     */
    protected final DataStore2 database = StoreHolder2.Instance.getStore();
    protected final DataStore2.ItemStore orderStore = database.getItemStore();
    protected final DataStore2.ListStore stopStore = database.getListStore();
    protected final DataStore2.ChainTable orderLinkStore = database.getChainTable();

    public InProcessUpdateHandler() {
        super();
        InProcessUpdateHandler.LOG = LoggerFactory.getLogger(InProcessUpdateHandler.class);
    }

    protected InProcessUpdateHandler(final Logger LOG) {
        InProcessUpdateHandler.LOG = LOG;
    }

    @Override
    public RuleResult2 handle(
            final OrderSession input, final MediaItem order,
            final boolean stopIdChanged, final Stop headStop) {
        final RuleResult2 executed = null;
        Stop head;
        final MediaItem existing = input.getOrder();
        // The incoming order is marked favorite before either branch runs, so the flag is set when
        // the session is flushed.
        existing.setFavorite(true);

        final StopFinder finder = new StopFinder();

        if (stopIdChanged) {
            // This lookup uses the previous order's mime type, which is the stop id the order is
            // leaving.
            Stop priorStop = finder
                    .findAttachableStop(input, order.getMimeType());

            if (priorStop == null) {
                // With no attachable stop, the code copies the stop the order sits in now (its
                // timestamp holds that stop id) with state 5 and marks the copy dirty.
                priorStop =
                        OrderStops.copyStop(stopStore.getStop(order.getTimestamp()), 5);
                priorStop.setDirty(true);
            }

            // The stop is saved before the link copy reads priorStop.getId().
            stopStore.saveStop(priorStop);
            final MediaItem linkOrder = OrderStops.copyOrder(order);
            linkOrder.setPosition(5);
            linkOrder.setTimestamp(priorStop.getId()
                                           .longValue());
            linkOrder.setFavorite(true);
            orderLinkStore.saveOrder(linkOrder);
            InProcessUpdateHandler.LOG.debug("Order in process, " + " {}/{} attached to Stop " + "{}/{} to " +
                                             "indicate cancellation.", linkOrder.getRowId(),
                                             linkOrder.getPath(), priorStop.getId(),
                                             priorStop.getCadisStopId());

            head = finder.findAttachableStop(input, existing.getMimeType());

            // With no stop for the new id, the caller's fresh stop is used in state 1, and its
            // container id stays as UpdateTask set it.
            if (head == null) {
                head = headStop;
                headStop.setState(1);
                headStop.setDirty(true);
            }

            // true gives position 1 or 2, while the unchanged branch below passes false for 3 or
            // 4. For example, retries 2 with status "400" gives 2 here and 4 there.
            existing.setPosition(OrderStops.resolveStopType(existing, true));
        } else {
            head = finder.findAttachableStop(input, existing.getMimeType());

            if (head == null) {
                InProcessUpdateHandler.LOG.trace("No attachable Stop found for new Stop {}.",
                                                 existing.getMimeType());
                head = headStop;
                headStop.setState(0);
                // In this branch the fresh stop gets state 0 and the container's updatedAt value
                // as its container id.
                headStop.setContainerId(input.getPickupInfo().getUpdatedAt().longValue());
                headStop.setDirty(true);
            } else {
                InProcessUpdateHandler.LOG.trace("Attachable Stop found for new Stop {}.",
                                                 existing.getMimeType());
            }

            existing.setPosition(OrderStops.resolveStopType(existing, false));
        }

        stopStore.saveStop(head);
        input.setHeader(head);
        input.flush();
        InProcessUpdateHandler.LOG.info("Update for Order {}/{} attached to Stop {}/{}.",
                                        existing.getRowId(),
                                        existing.getPath(), head.getId(),
                                        head.getCadisStopId());
        // executed is never assigned, so callers always get null.
        return executed;
    }
}
