/*
 * Mutable holder for everything known about one package: its Passenger record, its Subscription3
 * status record, the order and reservation it belongs to, and that order's container and location
 * journey. PackageDetailMapper fills it through chained setters, each returning this; a part never
 * set stays null.
 */
package app.core;

public class PackageDetail {
    /**
     * The package itself; its getLoyaltyPoints value keys the order lookup in PackageDetailMapper.
     */
    private Passenger parcel;

    private Subscription3 packageRecord;

    private MediaItem order;

    private Reservation fulfillment;

    private DeviceInfo3 container;

    private Journey item;

    public Passenger getParcel() {
        return parcel;
    }

    public PackageDetail setParcel(Passenger parcel) {
        this.parcel = parcel;
        return this;
    }

    public Subscription3 getPackageRecord() {
        return packageRecord;
    }

    /**
     * Stores the status record in packageRecord; the parameter is named differently from the
     * field.
     */
    public PackageDetail setPackageRecord(Subscription3 subscription) {
        this.packageRecord = subscription;
        return this;
    }

    public MediaItem getOrder() {
        return order;
    }

    public PackageDetail setOrder(MediaItem order) {
        this.order = order;
        return this;
    }

    public Reservation getFulfillment() {
        return fulfillment;
    }

    public PackageDetail setFulfillment(Reservation fulfillment) {
        this.fulfillment = fulfillment;
        return this;
    }

    public DeviceInfo3 getContainer() {
        return container;
    }

    public PackageDetail setContainer(DeviceInfo3 container) {
        this.container = container;
        return this;
    }

    public Journey getItem() {
        return item;
    }

    public PackageDetail setItem(Journey item) {
        this.item = item;
        return this;
    }
}
