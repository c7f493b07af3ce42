/*
 * A mutable holder with chaining setters that serves both as route search parameters and as a stop
 * item for the stop detail screens. Several accessors share one field under two names: mode and
 * type, cadis id and label, id and stop id, and address with vehicle (Address) or feature flags
 * (FeatureFlags). The count setters with item-style names write into the counter fields. A value
 * set under one name is read back under the other. getLabel builds display text from the label and
 * the vehicle address.
 */
package app.core;

public class RouteSearchParams implements Labeled {
    /**
     * Read back by getCadisId, and placed first in getLabel.
     */
    private String label;
    private long timestamp;
    private int type;
    /**
     * Separate from totalCount; setCount and getCount use only this field.
     */
    private int count;
    /**
     * Also serves as the address: setAddress(Address) and getAddress use this field, so setting
     * one replaces the other.
     */
    private Address vehicle;
    private int pageIndex;
    private int maxStops;
    private int offset;
    private int startIndex;
    private int maxItems;
    private int pageSize;
    private int sortOrder;
    /**
     * The integer count written by setPending(int). setPending(boolean) writes pendingStop
     * instead, so the argument type chooses the field.
     */
    private int pending;
    private int maxCount;
    private int flags;
    private LocalDateTimeValue fromTime;
    /**
     * Also set by setAddress(FeatureFlags); overload resolution on the argument type picks this
     * field or vehicle.
     */
    private FeatureFlags featureFlags;
    private boolean scheduled;
    private LocalDateTimeValue toTime;
    private DateValue date;
    private int limit;
    private int priority;
    /**
     * Starts at -1, unlike every other int field here, which starts at 0.
     */
    private int selectedIndex = -1;

    public RouteSearchParams() {
    }

    public Address getVehicle() {
        return vehicle;
    }

    public void setVehicle(final Address vehicle) {
        this.vehicle = vehicle;
    }

    public int getCount() {
        return count;
    }

    public RouteSearchParams setCount(final int count) {
        this.count = count;
        return this;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RouteSearchParams setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    public RouteSearchParams setLabel(String label) {
        this.label = label;
        return this;
    }

    public int getType() {
        return type;
    }

    public RouteSearchParams setType(final int type) {
        this.type = type;
        return this;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public RouteSearchParams setStartIndex(final int startIndex) {
        this.startIndex = startIndex;
        return this;
    }

    public RouteSearchParams setMaxStops(final int maxStops) {
        this.maxStops = maxStops;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public RouteSearchParams setOffset(final int offset) {
        this.offset = offset;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public RouteSearchParams setPageIndex(final int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public RouteSearchParams setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public RouteSearchParams setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public RouteSearchParams setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public RouteSearchParams setMaxCount(final int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    @Override
    public String getLabel() {
        // vehicle must be set, because a null vehicle makes the first address read throw
        // NullPointerException. Parts are appended in this order: label, postal code, contact
        // name, city, street. trim then strips leading and trailing whitespace from the result.
        final StringBuilder builder = new StringBuilder();
        StringUtils.appendIfNotEmpty(builder, label);
        StringUtils.appendIfNotEmpty(builder, vehicle.getPostalCode());
        StringUtils.appendIfNotEmpty(builder, vehicle.getContactName());
        StringUtils.appendIfNotEmpty(builder, vehicle.getCity());
        StringUtils.appendIfNotEmpty(builder, vehicle.getStreet());
        return builder.toString().trim();
    }

    public RouteSearchParams setMaxItems(final int maxItems) {
        this.maxItems = maxItems;
        return this;
    }

    public RouteSearchParams setFeatureFlags(FeatureFlags featureFlags) {
        this.featureFlags = featureFlags;
        return this;
    }

    public RouteSearchParams setFromTime(LocalDateTimeValue fromLocalTime) {
        this.fromTime = fromLocalTime;
        return this;
    }

    public RouteSearchParams setToTime(LocalDateTimeValue toLocalTime) {
        this.toTime = toLocalTime;
        return this;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public RouteSearchParams setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
        return this;
    }

    public RouteSearchParams setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public RouteSearchParams setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public RouteSearchParams setDate(DateValue date) {
        this.date = date;
        return this;
    }

    public int getPending() {
        return pending;
    }

    public RouteSearchParams setPending(int pending) {
        this.pending = pending;
        return this;
    }

    // The stop detail screen's stop item (StopDetailsPresenter3 builds it, StopDescriptionHolder
    // shows it): mode is the type, the address the feature flags; the counters are summed from the
    // stop summaries.
    private long stopId;
    private int sequence;
    private String name;
    private String notes;
    private int orderType;
    private int pendingCount;
    private int doneCount;
    private int rejectedCount;
    private int matchedCount;
    private int unmatchedCount;
    private int distance;
    private int weight;

    public RouteSearchParams setStopId(long stopId) {
        this.stopId = stopId;
        return this;
    }

    public int getSequence() {
        return sequence;
    }

    public RouteSearchParams setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    /**
     * Shares the type field, so setMode(3) makes getType() return 3 as well.
     */
    public int getMode() {
        return type;
    }

    public RouteSearchParams setMode(int mode) {
        return setType(mode);
    }

    public RouteSearchParams setName(String name) {
        this.name = name;
        return this;
    }

    public RouteSearchParams setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    /**
     * Writes the same field as setFeatureFlags; passing an Address instead selects the vehicle
     * overload.
     */
    public RouteSearchParams setAddress(FeatureFlags address) {
        return setFeatureFlags(address);
    }

    /** The stop's working state, from the status record set as its stop info (0 without one). */
    public int getStatus() {
        // When stopInfo is set, its status must not be null, or intValue() throws
        // NullPointerException.
        return stopInfo == null ? 0 : stopInfo.getStatus().intValue();
    }

    public int getOrderType() {
        return orderType;
    }

    /** The type of the stop's orders (the stop's priority; 0 when they differ). */
    public RouteSearchParams setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public int getPendingCount() {
        return pendingCount;
    }

    public RouteSearchParams setPendingCount(int pendingCount) {
        this.pendingCount = pendingCount;
        return this;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public RouteSearchParams setDoneCount(int doneCount) {
        this.doneCount = doneCount;
        return this;
    }

    public int getRejectedCount() {
        return rejectedCount;
    }

    public RouteSearchParams setRejectedCount(int rejectedCount) {
        this.rejectedCount = rejectedCount;
        return this;
    }

    public int getMatchedCount() {
        return matchedCount;
    }

    public RouteSearchParams setMatchedCount(int matchedCount) {
        this.matchedCount = matchedCount;
        return this;
    }

    public int getUnmatchedCount() {
        return unmatchedCount;
    }

    public RouteSearchParams setUnmatchedCount(int unmatchedCount) {
        this.unmatchedCount = unmatchedCount;
        return this;
    }

    public int getDistance() {
        return distance;
    }

    public RouteSearchParams setDistance(int distance) {
        this.distance = distance;
        return this;
    }

    public int getWeight() {
        return weight;
    }

    public RouteSearchParams setWeight(int weight) {
        this.weight = weight;
        return this;
    }

    /**
     * The description holder's progress rows: the orders done of all orders (the stop is
     * editable when they are equal), and the summaries' package sums.
     */
    public int getOrderCount() {
        // Reads doneCount, which setDoneCount or setDeliveredCount stored. setOrderCount writes
        // pendingCount instead, which getOrderTotal returns. For example, setOrderCount(5) then
        // setDeliveredCount(2) gives getOrderTotal 5 and getOrderCount 2.
        return doneCount;
    }

    public int getOrderTotal() {
        return pendingCount;
    }

    /**
     * Reads distance, which setScannedCount and setDistance write.
     */
    public int getPackageCount() {
        return distance;
    }

    /**
     * Reads weight, which setPackageCount and setWeight write. So setPackageCount(7) makes
     * getPackageTotal return 7 and leaves getPackageCount unchanged.
     */
    public int getPackageTotal() {
        return weight;
    }


    // StopDetailsPresenter2's names for its stop item (the older stop preview; the same
    // StopDescriptionHolder shows it): the id is the stop id, the cadis id the label, the address
    // the vehicle; its counters feed the holder's progress as StopDetailsPresenter3's
    // updateStopItem does (all orders = pending count, delivered = done, picked up = rejected,
    // packages = weight, scanned = distance). The rest are the preview's own values.
    private String arrival;
    private String departure;
    private int changeState;
    private int changeIndicator;
    private OptionalRecord stopInfo;
    private int confirmState;
    private int totalCount;
    private int pendingChangeCount;
    private int acknowledgement;
    private boolean pendingStop;

    /**
     * Unboxes the Long, so a null id throws NullPointerException before anything is stored.
     */
    public RouteSearchParams setId(Long id) {
        return setStopId(id);
    }

    /**
     * Reads the same field that setStopId writes, so setId(9L) and setStopId(9) read back alike.
     */
    public long getId() {
        return stopId;
    }

    /**
     * Another name for the label; setCadisId writes the label and so also changes the first part
     * of getLabel.
     */
    public String getCadisId() {
        return label;
    }

    public RouteSearchParams setCadisId(String cadisId) {
        return setLabel(cadisId);
    }

    public RouteSearchParams setArrival(String arrival) {
        this.arrival = arrival;
        return this;
    }

    public RouteSearchParams setDeparture(String departure) {
        this.departure = departure;
        return this;
    }

    public RouteSearchParams setChangeState(int changeState) {
        this.changeState = changeState;
        return this;
    }

    public RouteSearchParams setChangeIndicator(int changeIndicator) {
        this.changeIndicator = changeIndicator;
        return this;
    }

    /**
     * Returns the same Address as getVehicle.
     */
    public Address getAddress() {
        return vehicle;
    }

    public RouteSearchParams setAddress(Address address) {
        // setVehicle returns nothing, so this method returns this itself to keep chaining.
        setVehicle(address);
        return this;
    }

    public OptionalRecord getStopInfo() {
        return stopInfo;
    }

    public RouteSearchParams setStopInfo(OptionalRecord stopInfo) {
        this.stopInfo = stopInfo;
        return this;
    }

    public RouteSearchParams setConfirmState(int confirmState) {
        this.confirmState = confirmState;
        return this;
    }

    /**
     * Writes pendingCount, which getPendingCount and getOrderTotal read back, not getOrderCount.
     */
    public RouteSearchParams setOrderCount(int orderCount) {
        return setPendingCount(orderCount);
    }

    /**
     * Writes weight, which getWeight and getPackageTotal read.
     */
    public RouteSearchParams setPackageCount(int packageCount) {
        return setWeight(packageCount);
    }

    /**
     * Writes distance, which getDistance and getPackageCount read.
     */
    public RouteSearchParams setScannedCount(int scannedCount) {
        return setDistance(scannedCount);
    }

    public RouteSearchParams setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    /**
     * Writes doneCount, which getDoneCount and getOrderCount read.
     */
    public RouteSearchParams setDeliveredCount(int deliveredCount) {
        return setDoneCount(deliveredCount);
    }

    /**
     * Writes rejectedCount, which getRejectedCount reads.
     */
    public RouteSearchParams setPickupCount(int pickupCount) {
        return setRejectedCount(pickupCount);
    }

    public int getPendingChangeCount() {
        return pendingChangeCount;
    }

    public RouteSearchParams setPendingChangeCount(int pendingChangeCount) {
        this.pendingChangeCount = pendingChangeCount;
        return this;
    }

    public RouteSearchParams setAcknowledgement(int acknowledgement) {
        this.acknowledgement = acknowledgement;
        return this;
    }

    /**
     * The boolean overload stores pendingStop, which only isDeferred reads back, and leaves the
     * int pending untouched.
     */
    public RouteSearchParams setPending(boolean pendingStop) {
        this.pendingStop = pendingStop;
        return this;
    }

    /** PriorityResolver's name for the pending flag: the stop is not begun yet (begin stop). */
    public boolean isDeferred() {
        return pendingStop;
    }
}
