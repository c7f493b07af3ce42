/*
 * Supplies the default ServiceApi parts. Each call creates a fresh SimplePickupListener,
 * NoopValidator or AlwaysEnabled, and the DataStore2 is kept for subclasses to use.
 */
package app.core;

public abstract class BaseFactory implements ServiceApi {
    protected final DataStore2 dataStore;

    protected BaseFactory(DataStore2 dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public WorkStatusListener getPrimary() {
        return new SimplePickupListener();
    }

    @Override
    public Validator getSecondary() {
        return new NoopValidator();
    }

    @Override
    public Status getStatus() {
        return new AlwaysEnabled();
    }
}
