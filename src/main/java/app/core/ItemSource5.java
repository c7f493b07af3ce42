package app.core;

/**
 * What the signature summaries count: the order statuses they were opened for.
 */
public interface ItemSource5 {
    Observable<ReservationList> load();
}
