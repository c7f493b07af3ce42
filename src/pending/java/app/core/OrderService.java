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

}
