package app.core;

/**
 * Per-order actions. Results return through the callbacks, not return values.
 */
public interface ActionDispatcher {
    /**
     * Callback for deliver, check-in, cancel and swap requests.
     */
    interface ItemCallback {
        void onConfirmed(Reservation pkg, Subscription3 status);
    }

    /**
     * Callback for notify requests, which are keyed by a package string.
     */
    interface ItemActions {
        void onSelected(Reservation pkg);

        void onDismissed(Reservation order);

        void onCancelled();

        void onResult(Reservation pkg, Subscription3 status, boolean value);

        void onError(String message);
    }

    void requestDeliver(long orderId, String customerId, ItemCallback callback);

    void requestNotify(String pkg, ItemActions callback);

    void requestCheckIn(long orderId, String customerId, ItemCallback callback);

    void requestCancel(long orderId, String customerId, ItemCallback callback);

    void requestSwap(long orderId, String customerId, ItemCallback callback);

    void setLoading(boolean loading);

    // StopDetailsPresenter2's names for the barcode's stop search (RouteSearchCallback answers
    // it as ItemActions): switching automatic selection off is setLoading, the search is
    // requestNotify with the barcode.
    default void setAutoSelect(boolean autoSelect) {
        setLoading(autoSelect);
    }
    default void findStop(String barcode, ItemActions callback) {
        requestNotify(barcode, callback);
    }
}
