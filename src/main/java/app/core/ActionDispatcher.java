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
}
