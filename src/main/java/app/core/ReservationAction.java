package app.core;

/**
 * A rule that the service API's Events hand out for an order once its status is recalculated and
 * saved (OrderStatusRecalculator runs each); it acts on the order where its rule matches.
 */
public interface ReservationAction {

    /**
     * @return whether the rule matched and acted on the order
     */
    boolean matches(Reservation m);
}
