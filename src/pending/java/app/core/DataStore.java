package app.core;

import java.util.Collection;

import app.core.aVV;
import app.core.aWa;

/**
 * Persistence contract for slots, stocks, activities and records. deleteRecord and deleteBarcode
 * return void, so callers cannot tell whether anything matched.
 */
public interface DataStore {

    aVV<SyncCursor> listSlots();

    aWa<Boolean> updateFlags(long parentId, Collection<Long> slotIds);

    aVV<MediaItem> listStocks();

    aVV<ActivityRecord> findActivity(String note);

    void deleteRecord(long id);

    aVV<ItemInfo> listRecords();

    void deleteBarcode(String barcode);

    aVV<SummaryItem> findStock(long id);

    aVV<LoadingCapacity> listContainers();

    aVV<ActivityRecord> findBarcode(String barcode);

    aVV<PackageEntry> listHistory();

    aVV<ActivityRecord> findItem(String code);

    aWa<Boolean> updateNote(long id, String status);

    aWa<Integer> countRecords();

    aVV<Void> clearAll();

    aVV<Void> flush();
}
