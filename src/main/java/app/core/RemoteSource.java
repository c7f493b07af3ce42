package app.core;

/**
 * The order statuses a remote header shows (RemoteHeaderProvider); DetailRepository implements it
 * as loadSummary, the header reads loadRemoteData.
 */
public interface RemoteSource {
    Observable<TaskData> loadSummary();

    default Observable<TaskData> loadRemoteData() {
        return loadSummary();
    }
}
