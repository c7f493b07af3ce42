package app.core;

import app.core.aVV;
import app.core.aWC;

class InitialStatusLoader implements aWC<SyncCursor, aVV<? extends LoadingStatusItem>> {

    final LoadingOperations operations;

    InitialStatusLoader(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public aVV<? extends LoadingStatusItem> c(final SyncCursor header) {
        return this.operations.loadStatusItems();
    }

}
