/*
 * Storage contract for yard inventories with their damage and photo lists, looked up by inventory
 * id or by a swap body checksum; count is a default alias of countInventory.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

public interface TrackingRepository {

    <V> V runInTransaction(Callable<V> callable);

    List<YardInventoryRecord> getAllInventory();

    List<DamageRecord> getDamages(Long inventoryId);

    List<StopRecord> getPhotos(Long inventoryId);

    int countInventory();

    /** The sync state's name for countInventory: the yard inventories still held (ItemCountEmitter). */
    default int count() {
        return countInventory();
    }

    TrackingRequest save(TrackingRequest item);

    void clearAll();

    void deleteCascade(long yardInventoryId);

    YardInventoryRecord findInventory(String swapBodyIdChksum);

    /**
     * Overwrites position, status and timestamp on every stored inventory whose checksum matches.
     */
    void updateInventory(
            String swapBodyIdChksum,
            Double latitude,
            Double longitude,
            int status
    );
}
