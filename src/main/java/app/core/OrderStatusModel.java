package app.core;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class OrderStatusModel {
    private Long bookingId;

    public OrderStatusModel setBookingId(Long bookingId) {
        this.bookingId = bookingId;
        return this;
    }
}
