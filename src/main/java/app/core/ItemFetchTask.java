/*
 * Loads the page's item by id and, unless the parent's force flag is set, reloads it by path and
 * thumbnail. A null at either step ends the call with LoadException.
 */
package app.core;

import java.util.concurrent.Callable;

class ItemFetchTask implements Callable {

    final PageFetchTask parent;

    ItemFetchTask(PageFetchTask pageFetchTask) {
        parent = pageFetchTask;
    }

    @Override
    public Object call() throws LoadException {
        return loadItemOrThrow();
    }

    public MediaItem loadItemOrThrow() throws LoadException {
        MediaItem item = parent.fetcher.dataApi.getItem(parent.pageId);
        if (item == null) {
            throw new LoadException();
        }
        // With force set, the item from getItem is returned without the second lookup.
        if (!parent.force) {
            item = parent.fetcher.dataApi.findItem(item.getPath(), item.getThumbnail());
        }
        if (item == null) {
            throw new LoadException();
        }
        return item;
    }
}
