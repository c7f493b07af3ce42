/*
 * Removes the listed pages from the session stored under id and returns true. Page ids the session
 * lacks are ignored, while a missing session throws NullPointerException.
 */
package app.core;

import java.util.Collection;
import java.util.Map;

class RemovePagesAction implements Func1<Map<Long, Session3>, Boolean> {
    final ItemRepositoryImpl repository;
    final long id;
    final Collection pageIds;

    RemovePagesAction(ItemRepositoryImpl repository, long id, Collection pageIds) {
        this.repository = repository;
        this.id = id;
        this.pageIds = pageIds;
    }

    @Override
    public Boolean call(Map<Long, Session3> agg) {
        agg.get(id).removePages(pageIds);
        return true;
    }
}
