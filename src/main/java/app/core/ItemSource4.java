package app.core;

import app.core.Observable;
import app.core.OnSubscribeDefer;

/**
 * Provides the itineraries of a page from the local data store.
 */
public class ItemSource4 implements ItemProvider {

    /**
     * ItemLoadTask runs its transaction on dao, and ItemLoadAction reads itineraries through
     * query.
     */
    final DataStore2 dao = StoreHolder2.Instance.getStore();

    final DataStore2.SignatureRepository query = dao.getSignatureRepository();

    /**
     * Loads the itineraries of the given page, reading them only once subscribed.
     * @param pageId The page id to load the itineraries for.
     * @return The observable producing the itineraries.
     */
    @Override
    public Observable<Itinerary> loadItems(long pageId) {
        return Observable.create(new OnSubscribeDefer(new ItemLoadTask(this, pageId)));
    }
}
