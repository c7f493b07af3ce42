package app.core;

import app.core.Observable;
import app.core.aWa;

public interface RecordApi {

    NameLookup getStorage();

    /**
     * Status items for the cursors stored under the given id.
     */
    Observable<LoadingStatusItem> getRecords(final long id);

    aWa<StockRecord> getStock(final long id);
}
