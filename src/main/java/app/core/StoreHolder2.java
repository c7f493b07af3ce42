package app.core;

/**
 * Singleton keeping the data store reference.
 */
public enum StoreHolder2 {

    Instance;

    /**
     * Null until setStore runs. ItemRepository5 reads it in its constructor, so setStore must come
     * first.
     */
    private DataStore2 store;

    public final void setStore(DataStore2 store) {
        this.store = store;
    }

    public final DataStore2 getStore() {
        return store;
    }

    /** SubstatusTextProvider2's name for the store. */
    public final DataStore2 getComponent() {
        return getStore();
    }
}
