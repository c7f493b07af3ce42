/*
 * Contract for routing a parsed tree into an order session.
 */
package app.core;

public interface MessageDispatcher {

    void dispatch(ParsedNode tree, OrderSession session, OrderCallback callback, OrderProvider orders, ListSink sink);

}
