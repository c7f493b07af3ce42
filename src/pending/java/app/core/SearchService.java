package app.core;

import java.util.List;

public class SearchService implements SearchSource {

    final DataStore client;

    final DataStore.ListStore accountApi;

    final DataStore.FetchQuery itemApi;

    private final DataStore.CacheApi cacheApi;

    /**
     * API handles come from the shared store once, at construction.
     */
    public SearchService() {
        client = StoreHolder2.Instance.getStore();
        accountApi = client.listStore();
        itemApi = client.fetchQuery();
        cacheApi = client.cacheApi();
    }

    @Override
    public Single<SearchResult> searchItems(List<Long> items, boolean forceRefresh, Object... options) {
        SearchTask task = new SearchTask(this, items, options, forceRefresh);
        // The search is deferred: it runs on subscription, once per subscriber.
        return Single.create(new SingleFromCallable(task));
    }
}
