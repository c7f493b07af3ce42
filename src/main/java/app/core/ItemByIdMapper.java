/*
 * Cache map function that picks the PageItems stored under one page id.
 */
package app.core;

import java.util.Map;

import app.core.Func1;

class ItemByIdMapper implements Func1<Map<Long, PageItems>, PageItems> {
    final ItemRepository3 owner;
    final long id;
    ItemByIdMapper(ItemRepository3 owner, long id) {
        this.owner = owner;
        this.id = id;
    }
    @Override
    public PageItems call(Map<Long, PageItems> cache) {
        // Yields null when the id was not among the ids the cache was built from.
        return cache.get(id);
    }
}
