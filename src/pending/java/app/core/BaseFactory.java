package app.core;

/**
 * Each getter returns a new default instance per call. dataStore is kept for subclasses.
 */
public abstract class BaseFactory implements ServiceApi {
    protected final DataStore2 dataStore;

    protected BaseFactory(DataStore2 dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public WorkStatusListener statusListener() {
        return new SimplePickupListener();
    }

    @Override
    public Validator validator() {
        return new NoopValidator();
    }

    @Override
    public Status status() {
        return new DefaultStatus();
    }
}
