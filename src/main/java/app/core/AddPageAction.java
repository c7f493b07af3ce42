/*
 * Adds one page with the given title to the session stored under id in the session map and returns
 * true as the stream's result. If no session has that id, get returns null and the call throws
 * NullPointerException.
 */
package app.core;

import java.util.Map;

class AddPageAction implements Func1<Map<Long, Session3>, Boolean> {
    final ItemRepositoryImpl repository;
    final long id;
    final String title;

    AddPageAction(ItemRepositoryImpl repository, long id, String title) {
        this.repository = repository;
        this.id = id;
        this.title = title;
    }

    @Override
    public Boolean call(Map<Long, Session3> fl) {
        return add(fl);
    }

    public Boolean add(Map<Long, Session3> fl) {
        fl.get(id).addPage(title);
        return true;
    }
}
