package app.core;

/**
 * The loading equipment rules of the online route repository: the same checks on the order
 * statuses the sync keeps stored.
 */
public class OnlineStopStore extends OfflineStopStore {

    public OnlineStopStore(DataStore2 session, ServiceApi settings) {
        super(session, settings);
    }
}
