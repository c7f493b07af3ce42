/*
 * Holds the service and ids for page listing and submits SyncPagesTask through the service's db,
 * returning its list of journey distances; SyncPagesTask reads both fields back.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class ListPagesTask implements Callable {

    final PageListService service;
    final List ids;

    ListPagesTask(PageListService service, List ids) {
        this.service = service;
        this.ids = ids;
    }

    @Override
    public Object call() {
        return listPages();
    }

    public List<Long> listPages() {
        return this.service.db.submit(new SyncPagesTask(this));
    }
}
