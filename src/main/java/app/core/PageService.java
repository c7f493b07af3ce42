/*
 * Offers Single-returning entry points over one shared store. The List form of countAsync, and
 * release, which calls it, run CheckTask, which applies updates through ApplyUpdatesTask.
 * checkAsync and the long form of countAsync run CountTask, which only checks. Both paths decide
 * each id with checkStatus, which the inner tasks call through their owner.
 */
package app.core;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageService {

    private static final Logger log = LoggerFactory.getLogger(PageService.class);
    final DataStore2 db = StoreHolder2.Instance.getStore();
    final DataStore2.ListStore stateTable = this.db.getListStore();
    final DataStore2.TaskStore itemTable = this.db.getTaskStore();
    final DataStore2.ChainTable pageTable = this.db.getChainTable();

    public Single<Integer> countAsync(List<Long> ids) {
        return checkPages(ids);
    }

    /**
     * The release screen's name for countAsync(List): applies the release to the given items.
     */
    public Single<Integer> release(List<Long> ids) {
        return countAsync(ids);
    }

    protected Single<Integer> checkPages(List<Long> ids) {
        return Single.create(new SingleFromCallable(new CheckTask(this, ids)));
    }

    public Single<Integer> checkAsync(List<Long> ids) {
        return Single.create(new SingleFromCallable(new CountTask(this, ids)));
    }

    /**
     * Despite its name, this overload only checks, through checkAsync, and writes nothing.
     */
    public Single<Integer> countAsync(long id) {
        return checkAsync(Collections.singletonList(id));
    }

    /**
     * Returns 3 if the item is missing or at version 5, if no location exists for this id, or if
     * the stats lookup throws. Otherwise it returns 2 when stats.extra is positive and 1 when it
     * is not. For example, a present item with a location and extra 0 gives 1.
     */
    final int checkStatus(long id) {
        DeviceInfo3 item = this.itemTable.findContainer(id);
        if (item == null || item.getVersion() == 5) {
            return 3;
        }
        if (this.itemTable.findLocation(id) == null) {
            return 3;
        }
        StatsService.Totals stats;
        try {
            // Any exception from statsFor becomes status 3 instead of propagating to the caller.
            stats = new StatsService().statsFor(id);
        } catch (Exception error) {
            return 3;
        }
        if (stats.extra > 0) {
            return 2;
        }
        return 1;
    }
}
