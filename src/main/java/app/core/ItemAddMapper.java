/*
 * Cache map function that records one new payment under the given key on the page with the given
 * id, then reports success.
 */
package app.core;

import java.util.Map;

import app.core.Func1;

class ItemAddMapper implements Func1<Map<Long, PageItems>, Boolean> {
    final ItemRepository3 owner;
    final long id;
    final String key;
    ItemAddMapper(ItemRepository3 owner, long id, String key) {
        this.owner = owner;
        this.id = id;
        this.key = key;
    }
    @Override
    public Boolean call(Map<Long, PageItems> items) {
        // The id must be a key of the cache map; otherwise get returns null and this throws
        // NullPointerException.
        items.get(id).addItem(key);
        return true;
    }
}
