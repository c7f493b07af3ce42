/*
 * Imports an update for a known order. It keeps the previously stored order and runs an UpdateTask
 * through the store's submit. It also offers the lookups that task uses to find the order's
 * reservation and to tell whether the stop id changed.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderUpdateImporter implements OrderProvider {

    static final Logger LOG = LoggerFactory.getLogger(OrderUpdateImporter.class
                                                              .getSimpleName());
    private final DataStore2 database = StoreHolder2.Instance.getStore();
    final DataStore2.TaskStore stopStore = database.getTaskStore();
    private final DataStore2.ItemStore orderStore = database.getItemStore();
    /**
     * The stored order the update applies to. UpdateTask passes it to the chosen strategy and
     * compares its mime type with the incoming one.
     */
    final MediaItem order;

    public OrderUpdateImporter(final MediaItem order) { this.order = order; }

    @Override
    public RuleResult2 createOrder(
            final OrderSession input) {
        final Stop stop = OrderStops.newStopFromOrder(input, 1);
        final RuleResult2 results;

        try {
            results = database
                    .submit(new UpdateTask(this, input, stop));
        } catch (RuleException ruleEx) {
            // A RuleException passes through unchanged, and anything else is wrapped with the
            // order's row id and path.
            throw ruleEx;
        } catch (Exception ex) {
            throw new RuleException(String.format("Failed to import " +
                                                          "update for Order " +
                                                          "%d/%s.",
                                                  order.getRowId(),
                                                  order.getPath()), ex);
        }

        return results;
    }

    /**
     * Returns true when the mime types differ, for example "A" stored and "B" incoming. The stored
     * order's mime type must not be null.
     */
    final boolean hasStopIdChanged(final MediaItem order) {
        final boolean diff;
        diff = !this.order.getMimeType().equals(order.getMimeType());

        if (diff) {
            LOG.trace("CadisStopId changed from {} to {}.",
                      this.order.getMimeType(),
                      order.getMimeType());
        }

        return diff;
    }

    /**
     * Returns the reservation for the cadis id in working status 1 or 2, the in-process cases
     * UpdateTask dispatches on.
     */
    final Reservation findOrderByCadisId(final String cadisId) {
        return orderStore
                .getStopsByOrderStatuses(cadisId, Integer.valueOf(1),
                               Integer.valueOf(2));
    }

    /**
     * Looks up the reservation by order id whatever its status.
     */
    final Reservation findOrder(final String cadisId) {
        return orderStore.getOrderStatusByOrderId(cadisId);
    }
}
