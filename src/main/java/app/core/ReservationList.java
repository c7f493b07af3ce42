package app.core;

import java.util.List;

/**
 * The order statuses a signature summary counts, with the stop's waiting period. Values its
 * callers set and read; the setters return this, so calls chain.
 */
public class ReservationList {
    private String label;
    private List<Reservation> reservations;
    private Period waitingTime;

    public String getLabel() {
        return label;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    public ReservationList setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
        return this;
    }

    public Period getWaitingTime() {
        return waitingTime;
    }

    public ReservationList setWaitingTime(Period waitingTime) {
        this.waitingTime = waitingTime;
        return this;
    }
}
