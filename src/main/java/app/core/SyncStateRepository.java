/*
 * Binds to the shared store's tracking repository, which observeSyncState passes through this
 * object to the ItemCountEmitter its Single is built from.
 */
package app.core;

public class SyncStateRepository {
    private final DataStore2 database;
    final TrackingRepository syncQuery;

    public SyncStateRepository() {
        database = StoreHolder2.Instance.getStore();
        syncQuery = database.getTrackingRepository();
    }

    public Single <Integer> observeSyncState() {
        return Single.create(new ItemCountEmitter(SyncStateRepository.this));

    }
}
