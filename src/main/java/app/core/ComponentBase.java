/*
 * Base class that gives subclasses a Connection and a MessageRepository, both fixed at
 * construction.
 */
package app.core;

public abstract class ComponentBase {
    protected final Connection store;
    protected final MessageRepository settings;

    protected ComponentBase(Connection store, MessageRepository settings) {
        this.store = store;
        this.settings = settings;
    }
}
