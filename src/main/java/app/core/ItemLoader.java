/*
 * Fetches the session item stored under a fixed key. When the key is absent, it creates and stores
 * a new item whose level is seeded from the session's remaining capacity.
 */
package app.core;

import app.core.Func1;

class ItemLoader implements Func1 {

    final LoadingRepositoryBase store;
    final String key;

    ItemLoader(final LoadingRepositoryBase store, final String s) {
        super();
        this.store = store;
        this.key = s;
    }

    @Override
    public Object call(final Object value) {
        return loadOrCreateItem((LoadingSession) value);
    }

    /**
     * An existing item is returned unchanged and only re-put; a new item's label is the key, so
     * putItem stores it back under that same key.
     */
    public ItemEntry loadOrCreateItem(final LoadingSession session) {
        ItemEntry item = session.getItem(this.key);
        if (item == null) {
            final SyncCursor header = session.getHeader();
            // Planned is the header retry count, processed its priority and loaded the summed item
            // levels: 10, 3 and 4 give level 3; 10, 3 and 8 give 1; an exact zero stays 0.
            final LoadingCapacity sum = store.computeCapacity(session);
            item = new ItemEntry();
            item.setLabel(this.key);
            item.setDescription("");
            item.setCount(header.getLastSeen().longValue());
            item.setLimit(header.getSequence());
            // remaining capacity; a negative remainder counts as one
            item.setLevel(Integer.valueOf(
                (sum.getPlanned() - sum.getProcessed() - sum.getLoaded()) < 0 ? 1 :
                    (sum.getPlanned() - sum.getProcessed() - sum.getLoaded())));
        }
        return session.putItem(item);
    }

}
