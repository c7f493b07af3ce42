/*
 * Cache map function that exposes the pages of the map as its values collection.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

import app.core.Func1;

class ValuesMapper implements Func1<Map<Long, PageItems>, Collection<PageItems>> {
    final ItemRepository3 owner;
    ValuesMapper(ItemRepository3 owner) {
        this.owner = owner;
    }
    @Override
    public Collection<PageItems> call(Map<Long, PageItems> cache) {
        // Map.values() is a view backed by the map, so later changes to the map show through it.
        return cache.values();
    }
}
