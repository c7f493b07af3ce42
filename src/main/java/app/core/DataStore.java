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

    /**
     * The deviation screen's names: leaving without a valid result drops an untouched new line
     * (flush), a validated line is written back with its reasons (clearAll).
     */
    default Observable<Void> save() {
        return flush();
    }

    default Observable<Void> load() {
        return clearAll();
    }
}
