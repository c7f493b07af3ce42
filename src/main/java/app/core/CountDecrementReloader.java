/*
 * Second stage of LoadingOperations.decrementCount: each header whose retry count was lowered is
 * swapped for a fresh stream of status items.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class CountDecrementReloader implements Func1 {

    final LoadingOperations operations;

    CountDecrementReloader(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return reloadStatuses((SyncCursor) value);
    }

    /**
     * The items come from operations.loadStatusItems(), which re-reads the repository's header,
     * capacity and history streams.
     */
    public Observable<? extends LoadingStatusItem> reloadStatuses(final SyncCursor header) {
        return this.operations.loadStatusItems();
    }

}
