package app.core;

import java.util.List;

/**
 * The stop status flow's key holder (ItemSource): the chosen stop status is recalculated on the
 * orders of the stops (OrderStatusRecalculator over the stops' orders), so the check, apply and
 * rollback are the order flow's; the primary and secondary key are the preselected status and
 * sub status (none: the flow starts with the status list).
 */
public class StopKeyStore implements ItemKeyHolder {
    private final OrderStatusRecalculator orders;

    public StopKeyStore(StopRepositoryImpl stopRepository) {
        orders = new OrderStatusRecalculator(stopRepository);
    }

    @Override
    public void setIds(List<Long> ids) {
        orders.setIds(ids);
    }

    @Override
    public String getPrimaryKey() {
        return getTitle();
    }

    @Override
    public String getSecondaryKey() {
        return getDescription();
    }

    @Override
    public Observable<Reservation> loadReservation() {
        return orders.loadSummary();
    }

    /** The order flow's check: 1 to 3 when not all packages of the orders are delivered. */
    @Override
    public Observable<Integer> checkStatus(String statusId) {
        return orders.count(statusId);
    }

    /**
     * The recalculation's outcome as the assignment flow reads it: a stop left without orders
     * finishes with success (2), orders still waiting for their packages show the order status
     * again (0), otherwise the screen finishes (4); the session resume is the processing-done mark.
     */
    @Override
    public Single<StatusResult> applyStatus() {
        return Single.create(new SingleOnSubscribeMap<Flags, StatusResult>(orders.loadState(), flags -> {
            int type = flags.getCount() == 4 ? 2 : flags.getCount() == 2 ? 0 : 4;
            return new StatusResult().setType(type).setProcessingDone(flags.isFlag());
        }));
    }

    @Override
    public Observable<Boolean> rollback() {
        return orders.isReady();
    }

    @Override
    public String getTitle() {
        return orders.getStatusCode();
    }

    @Override
    public void setTitle(String title) {
        orders.setStatusCode(title);
    }

    @Override
    public String getDescription() {
        return orders.getSubStatus();
    }

    @Override
    public void setDescription(String subtitle) {
        orders.setSubStatus(subtitle);
    }
}
