/*
 * Contract for processing a parsed tree with optional callback, provider and sink.
 */
package app.core;

public interface MessageHandler {

    void handle(ParsedNode tree, OrderCallback callback, OrderProvider orders, ListSink sink);

}
