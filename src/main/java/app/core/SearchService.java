/*
 * SearchSource backed by the shared store from StoreHolder2. searchItems returns a Single whose
 * SearchTask runs only when subscribed. The tasks and mappers it spawns read the store fields held
 * here.
 */
package app.core;

import java.util.List;

public class SearchService implements SearchSource {

    final DataStore2 client;

    final DataStore2.ListStore accountApi;

    final DataStore2.ChainTable itemApi;

    private final DataStore2.CacheApi cacheApi;

    public SearchService() {
        client = StoreHolder2.Instance.getStore();
        accountApi = client.getListStore();
        itemApi = client.getChainTable();
        cacheApi = client.getCacheApi();
    }

    @Override
    public Single<SearchResult> searchItems(List<Long> items, boolean forceRefresh, Object... options) {
        SearchTask task = new SearchTask(this, items, options, forceRefresh);
        return Single.create(new SingleFromCallable(task));
    }
}
