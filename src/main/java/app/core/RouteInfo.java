/*
 * Mutable route description holding an order key, title, notes, address and an integer status.
 * Every setter stores its value without checks and returns this, so strings may be null and status
 * stays 0 until set.
 */
package app.core;

public class RouteInfo {
    private String orderKey;
    private String title;
    private String notes;
    private int status;
    private String address;

    public int getStatus() {
        return status;
    }

    public RouteInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public RouteInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getNotes() {
        return notes;
    }

    public RouteInfo setNotes(String notes) {
        this.notes = notes;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RouteInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public RouteInfo setOrderKey(String orderKey) {
        this.orderKey = orderKey;
        return this;
    }
}
