/*
 * Syncs an incoming order with the stops in the store. handle builds a fresh stop with sequence 1
 * and runs a SyncTask through the store's submit. It exports the order through the API client when
 * the task reports it as synced. SyncTask uses the package-private stores and the helpers
 * createStopLink, saveOrderRecord and updateStopStatus to save stops, their status records and the
 * order's reservation.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrderSync implements OrderSyncHandler {

    /**
     * When true, SyncTask flags retries-2 orders as synced instead of setting their position to 2.
     */
    final boolean strictMode;
    static final Logger LOG = LoggerFactory.getLogger(OrderSync.class
                                                              .getSimpleName());
    private final DataStore2 database = StoreHolder2.Instance.getStore();
    final DataStore2.TaskStore containerStore = database.getTaskStore();
    final DataStore2.ListStore stopStore = database.getListStore();
    final DataStore2.ItemStore routeStore = database.getItemStore();
    private final DataStore2.ChainTable orderStore = database.getChainTable();

    public OrderSync(boolean strictMode) { this.strictMode = strictMode; }

    @Override
    public RuleResult2 handle(final OrderSession input) {
        final String cadisStopId = input.getOrder().getMimeType();
        final MediaItem order = input.getOrder();
        final String cadisId = input.getOrder().getPath();
        final Stop stop = OrderStops.newStopFromOrder(input, 1);
        final SyncResult returned;

        try {
            returned = database
                    .submit(new SyncTask(this, order, input, cadisStopId, stop,
                                                    cadisId));
        } catch (Exception ex) {
            // Any failure, including a RuleException from the task, is wrapped in a new
            // RuleException that names the cadis id.
            throw new RuleException(String.format("Failed to sync Order %s.",
                                                  cadisId), ex);
        }

        if (returned.isSynced()) {
            notifyOrderChanged(returned.getOrder());
        }

        // SyncTask always sets a null result, so this returns null.
        return returned.getResult();
    }

    /**
     * Writes the reservation that ties the order (its row id as createdAt) to a stop status record
     * (its id as updatedAt). status lands in infantCount, which UpdateTask reads as the working
     * status. SyncTask passes 4, which routes later updates to BlockingUpdateHandler.
     */
    final void saveOrderRecord(
            final OptionalRecord link, final MediaItem source,
            final String stopId, final int status) {
        final Reservation copy = new Reservation();
        copy.setCreatedAt(source.getRowId().longValue());
        copy.setUpdatedAt(link.getId().longValue());
        copy.setLocale(source.getPath());
        copy.setRegion(source.getMimeType());
        copy.setPriority(source.getRetries());
        copy.setCountry(source.getDisplayName());
        // A missing track number becomes sort index 0.
        copy.setSortIndex(source.getTrackNo() == null ? 0 : source.getTrackNo()
                .intValue());
        copy.setInfantCount(status);
        copy.setStreet(stopId);
        copy.setZipCode(source.getAssetId());
        // This reads the sort index back, so it must stay after setSortIndex.
        copy.setRoomCount(copy.getSortIndex());
        orderStore.saveOrderStatus(copy);
    }

    /**
     * Saves and returns a stop status record for head, with stopType as its status and
     * reservationId as its code; head must already have an id.
     */
    final OptionalRecord createStopLink(
            final Stop head, final String reservationId, final int stopType) {
        final OptionalRecord link = new OptionalRecord();
        link.setStopId(head.getId().longValue());
        link.setCadisStopId(head.getCadisStopId());
        link.setSequence(head.getSequence());
        link.setStatus(Integer.valueOf(stopType));
        link.setCode(reservationId);
        stopStore.saveStopStatus(link);
        return link;
    }

    /**
     * Reloads the stop by id and sets state 3 when the order's position is 1 or 2 and the stop is
     * not in state 1. For example, position 2 with state 0 gives 3, while state 1 stays 1. The
     * reloaded stop is saved either way.
     */
    final void updateStopStatus(final Stop priorStop, final MediaItem order) {
        final Stop stop =
                new OrderStateUpdater().updateById(priorStop.getId(), false);

        if ((order.getPosition() == 1 || order.getPosition() == 2) &&
            stop.getState() != 1) {
            stop.setState(3);
        }

        stopStore.saveStop(stop);
    }

    private void notifyOrderChanged(final MediaItem order) {
        AppConfigProvider.Instance.getApiClient().exportClient().exportStatus(order);
    }

    /**
     * Holds SyncTask's outcome, and each setter returns this so the result is filled in one
     * chained expression.
     */
    class SyncResult {

        private MediaItem order;
        private RuleResult2 result;
        private boolean synced;

        public boolean isSynced() {
            return synced;
        }

        public SyncResult setSynced(final boolean synced) {
            this.synced = synced;
            return this;
        }

        public MediaItem getOrder() {
            return order;
        }

        public SyncResult setOrder(final MediaItem order) {
            this.order = order;
            return this;
        }

        public RuleResult2 getResult() {
            return result;
        }

        public SyncResult setResult(final RuleResult2 result) {
            this.result = result;
            return this;
        }
    }

}
