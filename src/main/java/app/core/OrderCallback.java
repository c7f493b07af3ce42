/*
 * Receives a provider and session, then delivers results to a sink.
 */
package app.core;

public interface OrderCallback {
    void deliverOrder(OrderProvider provider, OrderSession session);

    void deliverResult(ListSink sink);
}
