/*
 * Contract for the name lookup storage, status records by id, and a stock record by id.
 */
package app.core;

import app.core.Observable;
import app.core.Single;

public interface RecordApi {

    NameLookup getStorage();

    Observable<LoadingStatusItem> getRecords(final long id);

    Single<StockRecord> getStock(final long id);
}
