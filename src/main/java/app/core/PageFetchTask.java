/*
 * Callable behind PageFetcher.fetchItemById that runs an ItemFetchTask through the data store's
 * submit and returns its media item.
 */
package app.core;

import java.util.concurrent.Callable;

class PageFetchTask implements Callable {
    final PageFetcher fetcher;
    final long pageId;
    final boolean force;
    PageFetchTask(PageFetcher fetcher, long pageId, boolean force) {
        this.fetcher = fetcher;
        this.pageId = pageId;
        this.force = force;
    }
    @Override
    public Object call() {
        return fetch();
    }
    public MediaItem fetch() {
        // Passing itself lets the inner task read the fetcher, page id and force flag from these
        // fields.
        return fetcher.dao.submit(new ItemFetchTask(this));
    }
}
