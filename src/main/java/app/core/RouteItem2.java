/*
 * Mutable model of one route stop: address, counts, status, priority, time windows, note, feature
 * flags and display features. Setters return the instance for chaining. The extras and items
 * setters ignore null, so both fields always hold an object. The adapter uses start time as a row
 * id. The view holder reads the counts, note, color index and scanned flag to draw a row.
 * ItemNumberComparator sorts by route number and RouteItemFilter tests priority and extras.
 * getLabel joins the order number and address parts into one text.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RouteItem2 implements Labeled {

    //region - Fields

    private Address address;
    /**
     * Boxed so that null can mean no route number. ItemNumberComparator sorts such items after all
     * numbered ones.
     */
    private Integer routeNumber;
    private String orderNumber;
    private int status;
    /**
     * Paired with remainingCount: the view holder shows a partly-loaded icon when remainingCount
     * lies strictly between 0 and this value, and uses both for the second progress bar.
     */
    private int orderCount;
    private int loadedCount;
    private int packageCount;
    /**
     * Shown against packageCount in the first progress bar, for example "3/10".
     */
    private int totalCount;
    private int sortIndex;
    private int priority;
    /**
     * Returned by the list adapter as the row id, so two items with the same start time share an
     * id.
     */
    private long startTime;
    private String note;
    /**
     * Starts non-null and cannot be set to null, so RouteItemFilter can call getExtras() without a
     * null check.
     */
    private FeatureFlags extras = new FeatureFlags();
    /**
     * Starts empty and cannot become null. The view holder passes it to the feature renderer on
     * every bind.
     */
    private List<DisplayFeature> items = new ArrayList<>();

    private DateTime schedule;
    private LocalDateTimeValue startWindow;
    private LocalDateTimeValue endWindow;

    /**
     * Any value above 0 makes the view holder show the change indicator. The exact value is not
     * used.
     */
    private int colorIndex;
    private int remainingCount;
    private boolean scanned;

    //endregion

    //region - Properties

    public Integer getRouteNumber() {
        return routeNumber;
    }

    public RouteItem2 setRouteNumber(Integer routeNumber) {
        this.routeNumber = routeNumber;
        return this;
    }

    public Address getAddress() {
        return address;
    }

    public RouteItem2 setAddress(Address address) {
        this.address = address;
        return this;
    }

    public RouteItem2  setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public RouteItem2 setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public RouteItem2 setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public int getLoadedCount() {
        return loadedCount;
    }

    public RouteItem2 setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public RouteItem2 setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public RouteItem2 setStatus(int status) {
        this.status = status;
        return this;
    }

    public RouteItem2 setSchedule(DateTime schedule) {
        this.schedule = schedule;
        return this;
    }

    public int getPackageCount() {
        return packageCount;
    }

    public RouteItem2 setPackageCount(int packageCount) {
        this.packageCount = packageCount;
        return this;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public RouteItem2 setOrderCount(int orderCount) {
        this.orderCount = orderCount;
        return this;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public RouteItem2 setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public FeatureFlags getExtras() {
        return extras;
    }

    public RouteItem2 setExtras(FeatureFlags extras) {

        // A null argument leaves the current extras in place instead of clearing them.
        if (extras != null) {
            this.extras = extras;
        }

        return this;
    }

    public List<DisplayFeature> getItems() {
        return items;
    }

    public RouteItem2 setItems(List<DisplayFeature> items) {

        // A null list keeps the previous items, so callers cannot reset the list to null.
        if (items != null) {
            this.items = items;
        }
        return this;
    }

    public LocalDateTimeValue getStartWindow() {
        return startWindow;
    }

    public RouteItem2 setStartWindow(LocalDateTimeValue startWindow) {
        this.startWindow = startWindow;
        return this;
    }

    public LocalDateTimeValue getEndWindow() {
        return endWindow;
    }

    public RouteItem2 setEndWindow(LocalDateTimeValue endWindow) {
        this.endWindow = endWindow;
        return this;
    }

    public boolean isScanned() {
        return scanned;
    }

    public RouteItem2 setScanned(boolean scanned) {
        this.scanned = scanned;
        return this;
    }

    public String getNote() {
        return note;
    }

    public RouteItem2 setNote(String note) {
        this.note = note;
        return this;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public RouteItem2 setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
        return this;
    }

    public int getRemainingCount() {
        return remainingCount;
    }

    public RouteItem2 setRemainingCount(int remainingCount) {
        this.remainingCount = remainingCount;
        return this;
    }

    //endregion

    //region - Implementation

    @Override
    public String getLabel() {

        // Appends the order number, then the address's postal code, contact name, city and street,
        // in that order. Each part goes through StringUtils.appendIfNotEmpty. address must be set,
        // otherwise the first address call throws NullPointerException.
        StringBuilder label = new StringBuilder();

        StringUtils.appendIfNotEmpty(label, this.orderNumber);
        StringUtils.appendIfNotEmpty(label, this.address.getPostalCode());
        StringUtils.appendIfNotEmpty(label, this.address.getContactName());
        StringUtils.appendIfNotEmpty(label, this.address.getCity());
        StringUtils.appendIfNotEmpty(label, this.address.getStreet());

        // Strips any leading or trailing whitespace from the joined text.
        return label.toString().trim();
    }

    //endregion
}
