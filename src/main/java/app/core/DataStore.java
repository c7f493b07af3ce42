package app.core;

import java.util.Collection;

import app.core.Observable;
import app.core.Single;

/**
 * Persistence contract for slots, stocks, activities and records. deleteRecord and deleteBarcode
 * return void, so callers cannot tell whether anything matched.
 */
public interface DataStore {

    Observable<SyncCursor> listSlots();

    Single<Boolean> updateFlags(long parentId, Collection<Long> slotIds);

    Observable<MediaItem> listStocks();

    Observable<ItemEntry> findActivity(String note);

    void deleteRecord(long id);

    Observable<Reservation> listRecords();

    void deleteBarcode(String barcode);

    Observable<SummaryItem> findStock(long id);

    Observable<LoadingCapacity> listContainers();

    Observable<ItemEntry> findBarcode(String barcode);

    Observable<LoadingDeviationItem> listHistory();

    Observable<ItemEntry> findItem(String code);

    Single<Boolean> updateNote(long id, String status);

    Single<Integer> countRecords();

    Observable<Void> clearAll();

    Observable<Void> flush();
}
