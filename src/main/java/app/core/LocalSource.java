package app.core;

/**
 * The reservations a local header shows (LocalHeaderProvider); DetailRepository implements it as
 * loadDetail, the header reads loadLocalData.
 */
public interface LocalSource {
    Observable<TaskData> loadDetail();

    default Observable<TaskData> loadLocalData() {
        return loadDetail();
    }
}
