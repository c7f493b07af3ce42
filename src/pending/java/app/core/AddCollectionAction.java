/*
 * For each id in ids, calls markAllRemoved with the given collection on that id's PageItems in the
 * map, then returns true. An id missing from the map throws NullPointerException.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

class AddCollectionAction implements Func1<Map<Long, PageItems>, Boolean> {
    final SessionCache cache;
    final long[] ids;
    final Collection collection;

    AddCollectionAction(SessionCache cache, long[] ids, Collection collection) {
        this.cache = cache;
        this.ids = ids;
        this.collection = collection;
    }

    @Override
    public Boolean apply(Map<Long, PageItems> fl) {
        return add(fl);
    }

    public Boolean add(Map<Long, PageItems> it) {
        for (long id: ids)
            it.get(id).markAllRemoved(collection);

        return true;
    }
}
