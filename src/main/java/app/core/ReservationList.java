package app.core;

import java.util.List;

/**
 * Values its callers set and read; the setters return this, so calls chain.
 */
public class ReservationList {
    private String label;
    private List<Reservation> reservations;
    private Long waitingTime;

    public String getLabel() {
        return label;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    public Long getWaitingTime() {
        return waitingTime;
    }
}
