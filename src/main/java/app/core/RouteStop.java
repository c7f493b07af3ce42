/*
 * Holds one stop on a route: its address, counts, time windows, status codes, attribute flags and
 * display tags, with setters that mostly chain. As a RouteItem, its id is the route id, its view
 * type comes from the factory passed in, and actions go to an optional listener. The copy
 * constructor copies field by field but shares the address, windows, timing, flags object and tag
 * list with the source, and it leaves the listener unset.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class RouteStop implements RouteItem {
    /**
     * tags and attributes start non-null, their setters ignore null and the copy constructor takes
     * them from another RouteStop. As a result, getTags and getAttributes never return null.
     */
    private List<DisplayFeature> tags = new ArrayList<DisplayFeature>();
    private int status, orderCount, kind, plannedCount, packageProcessed, packageTotal, deliveryMode, pickupCount, alertLevel, flags, routeIndex, slot;
    private String title, note, barcode;
    /**
     * Boxed, so these can be null, unlike the int fields, which default to 0.
     */
    private Integer sequence, arrivalIndex, departureIndex;
    private boolean confirmed, notified;
    private DateTime timing;
    private long routeId;
    private Address address;
    private LocalDateTimeValue timeWindow, deliveryWindow, serviceWindow, plannedWindow;
    private FeatureFlags attributes = new FeatureFlags();

    /**
     * Not copied by the copy constructor, so a copy raises no actions until setListener is called.
     */
    private RouteItemListener<RouteStop> listener;

    public RouteStop() {
    }

    /**
     * A shallow copy: adding to the copy's tag list also changes the source's list.
     */
    public RouteStop(RouteStop item) {
        routeId = item.getRouteId();
        title = item.getTitle();
        sequence = item.getSequence();
        arrivalIndex = item.getArrivalIndex();
        departureIndex = item.getDepartureIndex();
        address = item.getAddress();
        plannedCount = item.getPlannedCount();
        kind = item.getKind();
        status = item.getStatus();
        alertLevel = item.getAlertLevel();
        orderCount = item.getOrderCount();
        packageTotal = item.getPackageTotal();
        packageProcessed = item.getPackageProcessed();
        deliveryMode = item.getDeliveryMode();
        flags = item.getFlags();
        pickupCount = item.getPickupCount();
        timeWindow = item.getTimeWindow();
        deliveryWindow = item.getDeliveryWindow();
        serviceWindow = item.getServiceWindow();
        plannedWindow = item.getPlannedWindow();
        timing = item.getTiming();
        confirmed = item.isConfirmed();
        notified = item.isNotified();
        routeIndex = item.getRouteIndex();
        note = item.getNote();
        barcode = item.getBarcode();
        slot = item.getSlot();
        attributes = item.getAttributes();
        tags = item.getTags();
    }

    public Integer getSequence() {
        return sequence;
    }

    public RouteStop setSequence(Integer sequence) {
        this.sequence = sequence;
        return this;
    }

    public Integer getArrivalIndex() {
        return arrivalIndex;
    }

    public RouteStop setArrivalIndex(Integer arrivalIndex) {
        this.arrivalIndex = arrivalIndex;
        return this;
    }

    public Integer getDepartureIndex() {
        return departureIndex;
    }

    public RouteStop setDepartureIndex(Integer departureIndex) {
        this.departureIndex = departureIndex;
        return this;
    }

    public Address getAddress(){
        return address;
    }

    /**
     * The only setter here that returns void, so it cannot be chained.
     */
    public void setAddress(Address address){
        this.address = address;
    }

    public int getPlannedCount() {
        return plannedCount;
    }

    public RouteStop setPlannedCount(int plannedCount) {
        this.plannedCount = plannedCount;
        return this;
    }

    public long getRouteId() {
        return routeId;
    }

    public RouteStop setRouteId(long routeId) {
        this.routeId = routeId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RouteStop setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getKind() {
        return kind;
    }

    public RouteStop setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public RouteStop setRouteIndex(int routeIndex) {
        this.routeIndex = routeIndex;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public RouteStop setStatus(int status) {
        this.status = status;
        return this;
    }

    public DateTime getTiming() {
        return timing;
    }

    public RouteStop setTiming(DateTime timing) {
        this.timing = timing;
        return this;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public RouteStop setOrderCount(int orderCount) {
        this.orderCount = orderCount;
        return this;
    }

    public int getPackageProcessed() {
        return packageProcessed;
    }

    public RouteStop setPackageProcessed(int packageProcessed) {
        this.packageProcessed = packageProcessed;
        return this;
    }

    public int getPackageTotal() {
        return packageTotal;
    }

    public RouteStop setPackageTotal(int packageTotal) {
        this.packageTotal = packageTotal;
        return this;
    }

    public int getDeliveryMode() {
        return deliveryMode;
    }

    public RouteStop setDeliveryMode(int deliveryMode) {
        this.deliveryMode = deliveryMode;
        return this;
    }

    @Override
    public String getLabel() {
        // Requires a non-null address; the five parts are added through appendIfNotEmpty in this
        // order and the result is trimmed.
        StringBuilder builder = new StringBuilder();
        StringUtils.appendIfNotEmpty(builder, title);
        StringUtils.appendIfNotEmpty(builder, address.getPostalCode());
        StringUtils.appendIfNotEmpty(builder, address.getContactName());
        StringUtils.appendIfNotEmpty(builder, address.getCity());
        StringUtils.appendIfNotEmpty(builder, address.getStreet());
        return builder.toString().trim();
    }

    public int getAlertLevel() {
        return alertLevel;
    }

    public RouteStop setAlertLevel(int alertLevel) {
        this.alertLevel = alertLevel;
        return this;
    }

    public FeatureFlags getAttributes() {
        return attributes;
    }

    public RouteStop setAttributes(FeatureFlags attributes) {
        // A null argument keeps the current flags object instead of clearing it.
        if(attributes!=null) {
            this.attributes = attributes;
        }
        return this;
    }

    public List<DisplayFeature> getTags() {
        return tags;
    }

    public RouteStop setTags(List<DisplayFeature> tags) {
        if(tags!=null) {
            this.tags = tags;
        }
        return this;
    }

    public LocalDateTimeValue getTimeWindow() {
        return timeWindow;
    }

    public RouteStop setTimeWindow(LocalDateTimeValue timeWindow) {
        this.timeWindow = timeWindow;
        return this;
    }

    public LocalDateTimeValue getDeliveryWindow() {
        return deliveryWindow;
    }

    public RouteStop setDeliveryWindow(LocalDateTimeValue deliveryWindow) {
        this.deliveryWindow = deliveryWindow;
        return this;
    }

    /**
     * This class has no setter for plannedWindow or serviceWindow; only the copy constructor
     * assigns them, so they stay null on stops built with the no-argument constructor.
     */
    public LocalDateTimeValue getPlannedWindow() {
        return plannedWindow;
    }

    public LocalDateTimeValue getServiceWindow() {
        return serviceWindow;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public RouteStop setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
        return this;
    }

    public int getSlot() {
        return slot;
    }

    public RouteStop setSlot(int slot) {
        this.slot = slot;
        return this;
    }

    public int getFlags() {
        return flags;
    }

    public RouteStop setFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public int getPickupCount() {
        return pickupCount;
    }

    public RouteStop setPickupCount(int pickupCount) {
        this.pickupCount = pickupCount;
        return this;
    }

    public boolean isNotified() {
        return notified;
    }

    public RouteStop setNotified(boolean notified) {
        this.notified = notified;
        return this;
    }

    public String getNote() {
        return note;
    }

    public RouteStop setNote(String note) {
        this.note = note;
        return this;
    }

    public String getBarcode() {
        return barcode;
    }

    public RouteStop setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    @Override
    public int getViewType(RouteItemFactory factory) {
        // Passes itself to the factory, which returns the row type for this stop.
        return factory.getItemViewType(this);
    }

    @Override
    public void notifyPrimaryAction() {
        // Without a listener the action is silently dropped; the secondary action below behaves
        // the same way.
        if (listener != null) {
            listener.onPrimaryAction(this);
        }
    }

    @Override
    public void notifySecondaryAction() {
        if (listener != null) {
            listener.onSecondaryAction(this);
        }
    }

    @Override
    public long getId() {
        // RouteListAdapter uses this id for selection, so two stops with the same route id share
        // one selected state.
        return routeId;
    }

    public RouteStop setListener(RouteItemListener<RouteStop> listener) {
        this.listener = listener;
        return this;
    }
}
