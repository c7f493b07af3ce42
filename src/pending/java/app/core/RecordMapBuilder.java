/*
 * Creates a fresh PageItems for each id in the cache's id list, keyed by that id. A repeated id
 * keeps only the last entry created for it.
 */
package app.core;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

class RecordMapBuilder implements Callable<Map<Long, PageItems>> {
    final SessionLoader loader;

    RecordMapBuilder(SessionLoader loader) {
        this.loader = loader;
    }

    @Override
    public Map<Long, PageItems> call() {
        return build();
    }

    public Map<Long, PageItems> build() {
        Map<Long, PageItems> fl = new HashMap<>();

        for (long id: loader.cache.ids)
            fl.put(id, new PageItems(id));

        return fl;
    }
}
