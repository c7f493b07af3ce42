package app.core;

import app.core.aVV;
import app.core.aWa;

public interface RecordApi {

    NameLookup getStorage();

    /**
     * Status items for the cursors stored under the given id.
     */
    aVV<LoadingStatusItem> getRecords(final long id);

    aWa<StockRecord> getStock(final long id);
}
