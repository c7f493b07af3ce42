/*
 * Keeps one process-wide RecordStore reference in a single eagerly created holder. The store stays
 * null until it is set and returns to null on clear. The extra methods are second names that call
 * getInstance, setStore or clear.
 */
package app.core;

public class StoreHolder {
    private static final StoreHolder INSTANCE = new StoreHolder();

    private RecordStore store;

    private StoreHolder() {
    }

    public static StoreHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null before setStore is called and after clear.
     */
    public RecordStore getStore() {
        return store;
    }

    public void setStore(RecordStore store) {
        this.store = store;
    }

    public void clear() {
        this.store = null;
    }

    // The stop screens' names: get for getInstance, put/store for setStore, reset/clearStore for
    // clear.

    public static StoreHolder get() {
        return INSTANCE;
    }

    public void put(RecordStore store) {
        setStore(store);
    }

    public void store(RecordStore store) {
        setStore(store);
    }

    public void reset() {
        clear();
    }

    public void clearStore() {
        clear();
    }
}
