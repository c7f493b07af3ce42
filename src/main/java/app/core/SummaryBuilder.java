package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds order summaries by running a task inside the data store.
 */
public class SummaryBuilder {
    private static final Logger logger = LoggerFactory.getLogger(SummaryBuilder.class);
    private final DataStore2 dataStore = StoreHolder2.Instance.getStore();
    private final DataStore2.ListStore listStore = dataStore.getListStore();
    final DataStore2.ChainTable chainTable = dataStore.getChainTable();
    final DataStore2.LoadCounter loadCounter = dataStore.getLoadCounter();
    // OrderSummaryTask's names for the two stores.
    final DataStore2.ChainTable orderDao = chainTable;
    final DataStore2.LoadCounter reviewDao = loadCounter;

    /**
     * Any exception is logged with the order's row id and path and becomes a null result. Callers
     * must handle null.
     */
    public Summary buildSummary(OptionalRecord optionalRecord, MediaItem order) {
        try {
            return dataStore.submit(new OrderSummaryTask(this, optionalRecord, order));
        } catch (Exception e) {
            logger.error("Failed to create summary for order {}/{}!", order.getRowId(), order.getPath());
        }

        return null;
    }

    public Summary summaryFor(MediaItem order) {
        // Loads the order's record first and passes it to buildSummary.
        return buildSummary(listStore.loadRecord(order.getRecordId()), order);
    }

    /**
     * Mutable value holder. Setters return this so calls can be chained.
     */
    public static class Summary {
        private int totalCount;
        private int unitCount;
        private int limit;
        private int discount;
        private int cost;
        private int count;
        private int status;
        private String label;
        private String name;

        public int getCount() {
            return count;
        }

        public Summary setCount(int count) {
            this.count = count;
            return this;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public Summary setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public int getUnitCount() {
            return unitCount;
        }

        public Summary setUnitCount(int unitCount) {
            this.unitCount = unitCount;
            return this;
        }

        public int getLimit() {
            return limit;
        }

        public Summary setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public int getDiscount() {
            return discount;
        }

        public Summary setDiscount(int discount) {
            this.discount = discount;
            return this;
        }

        public int getStatus() {
            return status;
        }

        public Summary setStatus(int status) {
            this.status = status;
            return this;
        }

        public String getLabel() {
            return label;
        }

        public Summary setLabel(String label) {
            this.label = label;
            return this;
        }

        public int getCost() {
            return cost;
        }

        public Summary setCost(int cost) {
            this.cost = cost;
            return this;
        }

        /**
         * Adds count, total count and unit count; for example 2, 5 and 3 give 10. Limit, discount
         * and cost are not included. The int sum wraps on overflow.
         */
        public int total() {
            return getCount() + getTotalCount() + getUnitCount();
        }

        public String getName() {
            return name;
        }

        public Summary setName(String name) {
            this.name = name;
            return this;
        }

        /** The stop details' name for the state code (name) its order item takes as title. */
        public String getTitle() {
            return name;
        }
    

        // OrderSummaryTask's names, read as StopSummaryTask2 reads the same order status values
        // (OrderSummaryTask2): sort index = discount (completed), slot index = status, child count
        // = count, adult count = limit, room and night count = total and unit count, the expected
        // package count = cost, the status = label, the state code = name.
        public Summary setSortIndex(int value) {
            return setDiscount(value);
        }

        public Summary setSlotIndex(int value) {
            return setStatus(value);
        }

        public Summary setChildCount(int value) {
            return setCount(value);
        }

        public Summary setAdultCount(int value) {
            return setLimit(value);
        }

        public Summary setRoomCount(int value) {
            return setTotalCount(value);
        }

        public Summary setNightCount(int value) {
            return setUnitCount(value);
        }

        public Summary setReviewCount(int value) {
            return setCost(value);
        }

        public Summary setStreet(String value) {
            return setLabel(value);
        }

        public Summary setZipCode(String value) {
            return setName(value);
        }

        /** The stop details' name for the state code that goes with the status (label). */
        public String getDiscountNote() {
            return name;
        }

        // StopDetailsPresenter2's names for the order's summary: the package count is the cost
        // (the order's package count), the change code the label (as SummaryBuilder2.accumulate
        // and StopDetailsPresenter3 test it against "0"), the scanned count the discount (the
        // done packages the stop totals sum as distance), the task count the status; the four
        // change counts (only ever summed) are count, limit, total and unit count.
        public int getPackageCount() {
            return getCost();
        }

        public String getChangeCode() {
            return getLabel();
        }

        public int getScannedCount() {
            return getDiscount();
        }

        public int getTaskCount() {
            return getStatus();
        }

        public int getAddedCount() {
            return getCount();
        }

        public int getRemovedCount() {
            return getLimit();
        }

        public int getModifiedCount() {
            return getTotalCount();
        }

        public int getDamagedCount() {
            return getUnitCount();
        }
    }
}
