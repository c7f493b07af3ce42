/*
 * For each id in ids, adds an item with the given title to that id's PageItems, then returns true.
 * An id absent from the map throws NullPointerException.
 */
package app.core;

import java.util.Map;

class SetStringAction implements Func1<Map<Long, PageItems>, Boolean> {
    final SessionCache cache;
    final long[] ids;
    final String title;

    SetStringAction(SessionCache cache, long[] ids, String title) {
        this.cache = cache;
        this.ids = ids;
        this.title = title;
    }

    @Override
    public Boolean apply(Map<Long, PageItems> items) {
        return set(items);
    }

    public Boolean set(Map<Long, PageItems> it) {
        for (long id: ids)
            it.get(id).addItem(title);

        return true;
    }
}
