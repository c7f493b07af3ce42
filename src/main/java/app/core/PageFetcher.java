package app.core;

import app.core.Single;
import app.core.SingleFromCallable;

/**
 * Fetches media items from the local data store.
 */
public class PageFetcher implements ItemRepository2 {

    /**
     * The store and chain table are taken once at construction; PageFetchTask reaches the store
     * through dao.
     */
    final DataStore2 dao = StoreHolder2.Instance.getStore();

    final DataStore2.ChainTable query = dao.getChainTable();

    /** PageFetchTask's tasks' name for the chain table. */
    final DataStore2.ChainTable dataApi = query;

    /**
     * Creates a single that fetches the media item inside a store transaction.
     * @param pageId Id of the item to fetch.
     * @param force  Flag handed on to the fetch task.
     * @return The created single producing the media item.
     */
    @Override
    public Single<MediaItem> fetchItemById(long pageId, boolean force) {
        // force is handed to PageFetchTask unchanged; this class never reads it.
        return Single.create(new SingleFromCallable(new PageFetchTask(this, pageId, force)));
    }
}
