package app.core;

import app.core.Observable;
import app.core.OnSubscribeDefer;

/**
 * Page source that reads the pages of one id from the local data store.
 */
public class LocalPageSource implements PageSource {

    /**
     * The store and the draft repository are taken once, when this source is built, and reused for
     * every load.
     */
    final DataStore2 dao = StoreHolder2.Instance.getStore();

    final DataStore2.DraftRepository pageQuery = dao.getDraftRepository();

    /**
     * Owner whose pages every loadPages call reads; it is fixed for the life of this source.
     */
    final long userId;

    public LocalPageSource(long userId) {
        this.userId = userId;
    }

    /**
     * Loads the pages, reading them from the store only once subscribed.
     * @return The observable producing the page entities.
     */
    @Override
    public Observable<PageEntity> loadPages() {
        return Observable.create(new OnSubscribeDefer(new PageLoadTask(this)));
    }
}
