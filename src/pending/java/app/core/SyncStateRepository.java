package app.core;

public class SyncStateRepository {
    private final DataStore2 database;
    final TrackingRepository syncQuery;

    /**
     * The tracking repository is taken from the shared store once, at construction, and used by
     * ItemCountEmitter.
     */
    public SyncStateRepository() {
        database = StoreHolder2.Instance.getStore();
        syncQuery = database.trackingRepository();
    }

    public Observable <Integer> observeSyncState() {
        return Observable.create(new ItemCountEmitter(SyncStateRepository.this));

    }
}
