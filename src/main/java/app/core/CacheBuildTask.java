/*
 * Builds the page cache map: for every id held by the repository reached through the owning
 * CacheLoadTask, it constructs one PageItems, which loads that page from the store, and keys it by
 * the id.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class CacheBuildTask implements Callable {
    final CacheLoadTask owner;
    CacheBuildTask(CacheLoadTask owner) {
        this.owner = owner;
    }
    @Override
    public Object call() {
        return buildMap();
    }
    public Map<Long, PageItems> buildMap() {
        Map<Long, PageItems> items = new HashMap<>();
        // The ids are read here, when the task runs, so setIds must have been called on the
        // repository first; a null list throws NullPointerException, and an empty list yields an
        // empty map.
        for (long id : owner.owner.ids) {
            PageItems pageItems = new PageItems(id);
            items.put(id, pageItems);
        }
        return items;
    }
}
