package app.core;

/**
 * Order and stop operations used by the selection screens. OrderServiceImpl implements them
 * against the data store.
 */
public interface OrderService {

    boolean hasItems();

    VehicleProfile getOrderLine(long serviceId, int lineNo);

    PricingInfo getConfiguration();

    MediaItem getOrder(long orderId);

    Single<SummaryBuilder2.Summary> saveDetails(StopBundle stopDetails);
    /**
     * StopSummaryFunction's name: the stop's summary, as saveDetails answers it.
     */
    default Single<SummaryBuilder2.Summary> summaryOf(StopBundle stopDetails) {
        return saveDetails(stopDetails);
    }

    /**
     * The implementation treats the first argument as a stop id. orderId selects the revision to
     * confirm.
     */
    Single<OrderActionResult> confirmOrder(long itemid, long orderId);

    Single<OrderActionResult> confirmOrderAndAccept(long itemid, long orderId);

    Observable<OrderBundle> getOrderItems(long orderId, Object... args);

    Observable<StopBundle> getOrderDetails(long stopItemId);

    Single<OrderResult> confirmStop(long stopId);

    Single<OrderResult> confirmAndAcceptStop(long stopId);

    /**
     * OrderServiceImpl receives the last two arguments as user and whatever, and passes both on
     * unchanged.
     */
    Observable<AssignmentResult> beginStop(long stopId, String barcode,
                                    boolean cancel);

    Observable<OrderDetailBundle> getOrderRows(long orderId);


    // The stop detail presenter's names: its stop is the order details of the stop, the begin
    // dialog is asked for when the service has items, starting is beginStop, the position is the
    // configuration, accepting an order is confirmOrderAndAccept.

    default Observable<StopBundle> observeStop(long stopId) {
        return getOrderDetails(stopId);
    }

    default boolean isBeginDialogRequired() {
        return hasItems();
    }

    default Observable<AssignmentResult> startStop(long stopId, String barcode, boolean cancel) {
        return beginStop(stopId, barcode, cancel);
    }

    default PricingInfo getPricing() {
        return getConfiguration();
    }

    default Single<OrderActionResult> acceptOrder(long stopId, long orderId) {
        return confirmOrderAndAccept(stopId, orderId);
    }
}
