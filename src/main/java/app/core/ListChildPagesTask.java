/*
 * Holds the service and ids for child listing and submits ListChildrenTask through the service's
 * db, returning its list of journey distances; ListChildrenTask reads both fields back.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class ListChildPagesTask implements Callable {

    final PageListService service;
    final List ids;

    ListChildPagesTask(PageListService service, List ids) {
        this.service = service;
        this.ids = ids;
    }

    @Override
    public Object call() {
        return listPages();
    }

    public List<Long> listPages() {
        return this.service.db.submit(new ListChildrenTask(this));
    }
}
