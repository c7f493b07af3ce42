/*
 * Cache map function that moves the payments with the listed indexes of one page into that page's
 * removed set, then reports success.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

import app.core.Func1;

class ItemsAddMapper implements Func1<Map<Long, PageItems>, Boolean> {
    final ItemRepository3 owner;
    final long id;
    final Collection items;
    ItemsAddMapper(ItemRepository3 owner, long id, Collection items) {
        this.owner = owner;
        this.id = id;
        this.items = items;
    }
    @Override
    public Boolean call(Map<Long, PageItems> items) {
        // Indexes that are not stored are skipped by markRemoved; an id missing from the map
        // throws NullPointerException.
        items.get(id).markAllRemoved(this.items);
        return true;
    }
}
