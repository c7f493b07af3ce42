/*
 * Second stage of LoadingOperations.setCount: each header whose retry count was set is swapped for
 * a fresh stream of status items.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class IndexSetReloader implements Func1 {

    final LoadingOperations operations;

    IndexSetReloader(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return refreshStatuses((SyncCursor) value);
    }

    /**
     * The items come from operations.loadStatusItems(), which re-reads the repository's header,
     * capacity and history streams.
     */
    public Observable<? extends LoadingStatusItem> refreshStatuses(final SyncCursor header) {
        return this.operations.loadStatusItems();
    }

}
