/*
 * Exposes page listing as lazy Singles. The single-id methods wrap their id in a one-element list,
 * and each list method wraps a task in SingleFromCallable, so nothing touches the store until the
 * Single is subscribed. Page listing goes through ListPagesTask to SyncPagesTask, and child
 * listing goes through ListChildPagesTask to ListChildrenTask; both inner tasks use the store
 * fields below.
 */
package app.core;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageListService {

    private static final Logger log = LoggerFactory.getLogger(PageListService.class);
    final DataStore2 db = StoreHolder2.Instance.getStore();
    /**
     * pageTable here is the ListStore, whereas PageService calls its ListStore stateTable and its
     * ChainTable pageTable.
     */
    final DataStore2.ListStore pageTable = this.db.getListStore();
    final DataStore2.TaskStore itemTable = this.db.getTaskStore();
    final DataStore2.ChainTable chainTable = this.db.getChainTable();

    public Single<List<Long>> listPagesAsync(Long id) {
        return listPagesForIdsAsync(Collections.singletonList(id));
    }

    public Single<List<Long>> listPagesForIdsAsync(List<Long> ids) {
        return startListPages(ids);
    }

    public Single<List<Long>> listChildPagesAsync(Long id) {
        return listChildPagesForIdsAsync(Collections.singletonList(id));
    }

    public Single<List<Long>> listChildPagesForIdsAsync(List<Long> ids) {
        return startListChildPages(ids);
    }

    protected Single<List<Long>> startListPages(List<Long> ids) {
        // Each subscription runs the callable again and repeats all of its writes.
        return Single.create(new SingleFromCallable(new ListPagesTask(this, ids)));
    }

    protected Single<List<Long>> startListChildPages(List<Long> ids) {
        return Single.create(new SingleFromCallable(new ListChildPagesTask(this, ids)));
    }
}
