package app.core;

/**
 * Mutable search parameters. Every setter except setVehicle returns this, so calls can be chained.
 * Unset fields keep the Java defaults of 0, false or null.
 */
public class RouteSearchParams implements Labeled {
    private String label;
    private long timestamp;
    private int type;
    private int count;
    private Address vehicle;
    private int pageIndex;
    private int maxStops;
    private int offset;
    private int startIndex;
    private int maxItems;
    private int pageSize;
    private int sortOrder;
    private int pending;
    private int maxCount;
    private int flags;
    private LocalDateTimeValue fromTime;
    private FeatureFlags featureFlags;
    private boolean scheduled;
    private LocalDateTimeValue toTime;
    private DateValue date;
    private int limit;
    private int priority;
    private int selectedIndex = -1;

    public RouteSearchParams() {
    }

    public Address getVehicle() {
        return vehicle;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in a setter chain.
     */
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
        // The vehicle must be set first. It starts as null, so calling this before setVehicle
        // throws NullPointerException.
        final StringBuilder builder = new StringBuilder();
        // Parts are the label, then the postal code, contact name, city and street. Empty parts
        // are skipped and the order is kept.
        StringUtils.appendIfNotEmpty(builder, label);
        StringUtils.appendIfNotEmpty(builder, vehicle.getPostalCode());
        StringUtils.appendIfNotEmpty(builder, vehicle.getContactName());
        StringUtils.appendIfNotEmpty(builder, vehicle.getCity());
        StringUtils.appendIfNotEmpty(builder, vehicle.getStreet());
        // trim drops any whitespace left at either end of the joined text.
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
}
