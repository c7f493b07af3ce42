/*
 * Assembles the display counters for one order. It finds the stop status keyed by the order's
 * start value, then the order status for that stop and the order's title, and copies that status's
 * counts, status and substatus into a Stats value. The load count always comes from the number of
 * packages found for the order's ticket id, whether or not a status exists.
 */
package app.core;

import de.greenrobot.dao.query.Query;


public class StatsBuilder {

    private final DeliveryQueries repo;

    public StatsBuilder() {
        this.repo = new DeliveryQueries();
    }

    public Stats buildStats(Order order) {
        Stats stats = new Stats();
        Query<StopStatus> stopStatusQuery = repo.getStopStatusQuery();
        // The order's start millis serves as the stop key here, which is the same field that
        // StopCopyTask fills from a parent's record id, and unique() expects at most one matching
        // row.
        stopStatusQuery.setParameter(0, order.getStartMillis());
        StopStatus sg = stopStatusQuery.unique();
        OrderStatus orderStatus = null;
        // Without a stop status no order status is looked up, so the defaults in the null branch
        // below apply.
        if (sg != null) {
            Query orderStatusQuery = repo.getOrderStatusByStopQuery(sg.getEntryId(), order.getTitle());
            orderStatus = (OrderStatus) orderStatusQuery.unique();
        }
        // Counted in every case, and the long count is narrowed to int.
        int totalSize = (int) repo.getPackagesByHintList(order.getTicketId()).count();
        // With no order status every counter is zero except the missing count, which falls back to
        // the order's retry count (null counts as 0), and the label and note stay null.
        if (orderStatus == null) {
            stats.setOrderCount(0);
            stats.setDoneCount(0);
            stats.setPieceCount(0);
            stats.setExtraCount(0);
            stats.setMissingCount(order.getRetryCount() == null ? 0 : order.getRetryCount());
        } else {
            stats.setMissingCount(orderStatus.getMissingCount());
            stats.setOrderCount(orderStatus.getOrderCount());
            stats.setDoneCount(orderStatus.getDoneCount());
            stats.setPieceCount(orderStatus.getPieceCount());
            stats.setExtraCount(orderStatus.getExtraCount());
            stats.setLabel(orderStatus.getStatus());
            stats.setNote(orderStatus.getSubstatus());
        }
        stats.setLoadCount(totalSize);
        return stats;
    }

    /**
     * A mutable holder whose setters return this so that calls can be chained.
     */
    public static class Stats {

        private int orderCount;
        private int pieceCount;
        private int doneCount;
        private String note;
        private String label;
        private int loadCount;
        private int extraCount;
        private int missingCount;

        public int getMissingCount() {
            return missingCount;
        }

        public Stats setMissingCount(int missingCount) {
            this.missingCount = missingCount;
            return this;
        }

        /**
         * Adds the order, piece and extra counts, for example 2 + 5 + 1 = 8, while the done, load
         * and missing counts are left out.
         */
        public int getTotal() {
            return this.orderCount + this.pieceCount + this.extraCount;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public Stats setOrderCount(int orderCount) {
            this.orderCount = orderCount;
            return this;
        }

        public int getPieceCount() {
            return pieceCount;
        }

        public Stats setPieceCount(int pieceCount) {
            this.pieceCount = pieceCount;
            return this;
        }

        public int getDoneCount() {
            return doneCount;
        }

        public Stats setDoneCount(int doneCount) {
            this.doneCount = doneCount;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public Stats setLabel(String label) {
            this.label = label;
            return this;
        }

        public Stats setNote(String note) {
            this.note = note;
            return this;
        }

        public String getNote() {
            return note;
        }

        public int getLoadCount() {
            return loadCount;
        }

        public Stats setLoadCount(int loadCount) {
            this.loadCount = loadCount;
            return this;
        }

        public int getExtraCount() {
            return extraCount;
        }

        public Stats setExtraCount(int extraCount) {
            this.extraCount = extraCount;
            return this;
        }

    }
}
