/*
 * Callable that the repository's lazily created cache observable runs on subscription; it hands
 * the actual map building to the data store's submit as a CacheBuildTask.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.Callable;

class CacheLoadTask implements Callable {
    final ItemRepository3 owner;
    CacheLoadTask(ItemRepository3 owner) {
        this.owner = owner;
    }
    @Override
    public Object call() {
        return createCache();
    }
    public Map<Long, PageItems> createCache() {
        // Passes itself so the build task can reach the repository's ids through owner.owner.
        return owner.dao.submit(new CacheBuildTask(this));
    }
}
