/*
 * Typed reload stage of LoadingOperations.setIndex: each header whose priority was set is replaced
 * by a fresh stream from loadStatusItems.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class InitialStatusLoader implements Func1<SyncCursor, Observable<? extends LoadingStatusItem>> {

    final LoadingOperations operations;

    InitialStatusLoader(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    /**
     * The generic signature lets the compiler check input and result types, so no cast happens
     * here.
     */
    @Override
    public Observable<? extends LoadingStatusItem> call(final SyncCursor header) {
        return this.operations.loadStatusItems();
    }

}
