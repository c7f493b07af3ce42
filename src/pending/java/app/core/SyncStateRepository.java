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
        syncQuery = database.getTrackingRepository();
    }

    public Observable2 <Integer> observeSyncState() {
        return Observable2.create(new ItemCountEmitter(SyncStateRepository.this));

    }
}
