package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Every map and list starts null. The find and list methods throw NullPointerException until the
 * matching setter has run.
 */
public class TripIndex {
    private Map<Long, List<Deviation>> activitiesByTrip;
    private Map<Long, List<SyncCursor>> extrasByTrip;
    private List<OptionalRecord> segments;
    private Map<Long, List<Subscription3>> subscriptionsByTrip;
    private Map<Long, List<Reservation>> reservationsByTrip;
    private PricingInfo plan;
    private String title;

    public List<OptionalRecord> getSegments() {
        return this.segments;
    }

    public void setSegments(List<OptionalRecord> segments) {
        this.segments = segments;
    }

    /**
     * Builds a new flat list in the map's iteration order. The Reservation objects themselves are
     * shared, not copied.
     */
    public List<Reservation> listReservations() {
        List<Reservation> result = new ArrayList<>();
        for (List<Reservation> bookings : this.reservationsByTrip.values()) {
            result.addAll(bookings);
        }
        return result;
    }

    /**
     * Keeps the caller's map itself, so later changes to it show up here.
     */
    public void setReservationsByTrip(Map<Long, List<Reservation>> bookingsByTrip) {
        this.reservationsByTrip = bookingsByTrip;
    }

    /**
     * Returns the map's own list, or null for a trip with no entry.
     */
    public List<Subscription3> findSubscriptions(Long tripId) {
        return this.subscriptionsByTrip.get(tripId);
    }

    public void setSubscriptionsByTrip(Map<Long, List<Subscription3>> subscriptionsByTrip) {
        this.subscriptionsByTrip = subscriptionsByTrip;
    }

    public List<SyncCursor> findExtras(Long tripId) {
        return this.extrasByTrip.get(tripId);
    }

    public void setExtrasByTrip(Map<Long, List<SyncCursor>> extrasByTrip) {
        this.extrasByTrip = extrasByTrip;
    }

    public List<Deviation> findActivities(Long tripId) {
        return this.activitiesByTrip.get(tripId);
    }

    public void setActivitiesByTrip(Map<Long, List<Deviation>> activitiesByTrip) {
        this.activitiesByTrip = activitiesByTrip;
    }

    public PricingInfo getPlan() {
        return this.plan;
    }

    public void setPlan(PricingInfo plan) {
        this.plan = plan;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // The order telegram builders' and TelegramExporter2's names: an order status's package
    // statuses, the order statuses, the stop records and the position the stop telegram carries.

    public List<Subscription3> getSegments(Long tripId) {
        return findSubscriptions(tripId);
    }

    public List<Reservation> getReservations() {
        return listReservations();
    }

    public List<OptionalRecord> getRecords() {
        return getSegments();
    }

    public PricingInfo getPricingInfo() {
        return getPlan();
    }

    /** LoadingEquipmentTelegramBuilder's name for the customer rows of a stop (see findSubscriptions). */
    public List<Subscription3> findCustomer(Long tripId) {
        return findSubscriptions(tripId);
    }

    /** The stop number the loading equipment header carries: the plan's route id, as the tour telegram hands on getPlan(). */
    public String getStopNumber() {
        return plan == null || plan.getRouteId() == null ? null : String.valueOf(plan.getRouteId());
    }

    /** LoadingEquipmentTask's name for the header's stop number (see getStopNumber). */
    public String getTourNumber() {
        return getStopNumber();
    }
}
