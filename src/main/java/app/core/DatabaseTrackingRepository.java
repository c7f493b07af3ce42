/*
 * Stores yard inventories with their damages and photos through greenDAO DAOs taken from the
 * shared DaoManager session, converting rows to the record types at each boundary. Each method
 * fetches the session afresh instead of holding it. save writes the header with insert-or-replace,
 * deletes the inventory's stored photos and damages, then inserts the request's ones and writes
 * the new keys back into the request's objects. The multi-step methods open no transaction
 * themselves; runInTransaction runs a callable inside one session transaction.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kam.android.lima.daos.YardInventoryDamageDao;
import kam.android.lima.daos.YardInventoryDao;
import kam.android.lima.daos.YardInventoryPhotoDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;

public class DatabaseTrackingRepository implements TrackingRepository {

    /**
     * Delegates to the session's callInTxNoException, so the caller handles no checked exception
     * from the callable.
     */
    @Override
    public <V> V runInTransaction(Callable<V> callable) {
        return DaoManager.INSTANCE.getDaoSession().callInTxNoException(callable);
    }

    @Override
    public List<YardInventoryRecord> getAllInventory() {

        QueryBuilder<YardInventory> inventories = DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDao()
                .queryBuilder();

        // Newest first by the timestamp property; the returned list keeps this order.
        inventories.orderDesc(YardInventoryDao.Properties.timestamp);

        List<YardInventory> results = inventories.build().list();

        List<YardInventoryRecord> inventory = new ArrayList<>();

        // An empty table yields an empty list, not null.
        for (YardInventory entity : results) {
            YardInventoryRecord record = new YardInventoryRecord().fromEntity(entity);
            inventory.add(record);
        }

        return inventory;
    }

    @Override
    public List<DamageRecord> getDamages(Long inventoryId) {

        QueryBuilder damages = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDamageDao()
                .queryBuilder();

        // The empty WhereCondition array adds no further conditions, so only the inventory id
        // match applies; the raw QueryBuilder is why the results need an unchecked cast below.
        damages.where(
                new WhereCondition.PropertyCondition(YardInventoryDamageDao.Properties.YardInventoryId, "=?", inventoryId),
                new WhereCondition[0]);

        Query query = damages.build();

        List<DamageRecord> damageRecords = new ArrayList<>();
        // forCurrentThread gives the query's instance for the calling thread before listing.
        for (YardInventoryDamage entity : (List<YardInventoryDamage>) query.forCurrentThread().list()) {
            damageRecords.add(new DamageRecord().fromEntity(entity));
        }

        return damageRecords;
    }

    @Override
    public List<StopRecord> getPhotos(Long inventoryId) {

        QueryBuilder photos = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryPhotoDao()
                .queryBuilder();

        // Same filter as getDamages, on the photo table's inventory id property.
        photos.where(
                new WhereCondition.PropertyCondition(YardInventoryPhotoDao.Properties.yardInventoryId, "=?", inventoryId),
                new WhereCondition[0]);

        Query query = photos.build();

        List<StopRecord> photoRecords = new ArrayList<>();
        for (YardInventoryPhoto entity : (List<YardInventoryPhoto>) query.forCurrentThread().list()) {
            photoRecords.add(new StopRecord().fromBc(entity));
        }

        return photoRecords;
    }

    @Override
    public int countInventory() {

        CountQuery countQuery = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .queryBuilder()
                .buildCount();

        // Counts every inventory row with no filter; the long count is narrowed to int.
        return (int) countQuery.forCurrentThread().count();
    }

    @Override
    public TrackingRequest save(TrackingRequest item) {

        // The header converts with its current inventory id, so insertOrReplace overwrites the row
        // with that id, while a null id lets SQLite assign a new one.
        YardInventory entity = new YardInventoryRecord().toEntity(item.getHeader());
        // createdAt is stamped with the current time on every save, replacing the header's
        // sessionId, which toEntity had put there.
        entity.setCreatedAt(CadisTime.INSTANCE.now().getMillis());

        long inventoryId = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .insertOrReplace(entity);

        // Re-reads the entity so the returned header carries the id and createdAt the entity now
        // holds.
        item.setHeader(new YardInventoryRecord().fromEntity(entity));

        // stored photos and damages of this inventory are replaced by the request's ones
        deletePhotos(inventoryId);

        // The request's photo and damage lists must be non-null, as both are iterated directly;
        // each photo gets the inventory id in endMillis before conversion and its new row key in
        // startMillis after insert.
        for (StopRecord photo : item.getPhotos()) {
            photo.setEndMillis(inventoryId);
            YardInventoryPhoto bc = new StopRecord().toBc(photo);
            long key = DaoManager.INSTANCE.getDaoSession().getYardInventoryPhotoDao().insert(bc);
            photo.setStartMillis(key);
        }

        // Damages are replaced only after all photos are inserted; an exception in between leaves
        // the new photos with the old damages unless the call runs inside runInTransaction.
        deleteDamages(inventoryId);

        for (DamageRecord damage : item.getDamages()) {
            // recordId takes the inventory id into the entity's value; headerId then receives the
            // damage row's own key, the same key deleteDamages later deletes by.
            damage.setRecordId(inventoryId);
            YardInventoryDamage damageEntity = new DamageRecord().toEntity(damage);
            long damageKey = DaoManager.INSTANCE.getDaoSession()
                    .getYardInventoryDamageDao()
                    .insert(damageEntity);

            damage.setHeaderId(damageKey);
        }

        return item;
    }

    @Override
    public void clearAll() {

        // Empties the inventory, damage and photo tables with no filter; each delete runs on its
        // own.
        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDao()
                .deleteAll();

        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDamageDao()
                .deleteAll();

        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryPhotoDao()
                .deleteAll();
    }


    @Override
    public void deleteCascade(long yardInventoryId) {

        // The header row goes first, then its photos and damages, each as separate statements
        // outside any transaction.
        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDao()
                .deleteByKey(yardInventoryId);

        deletePhotos(yardInventoryId);
        deleteDamages(yardInventoryId);
    }

    /**
     * Loads every damage row of the inventory and deletes each by its key, one statement per row;
     * when none match, nothing is deleted.
     */
    public void deleteDamages(long yardInventoryId) {

        QueryBuilder damages = DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDamageDao()
                .queryBuilder();

        damages.where(
                new WhereCondition.PropertyCondition(YardInventoryDamageDao.Properties.YardInventoryId, "=?", yardInventoryId),
                new WhereCondition[0]);

        Query oldRecords = damages.build();

        for (YardInventoryDamage record : (List<YardInventoryDamage>) oldRecords.forCurrentThread().list()) {
            deleteDamage(record.getKey());
        }
    }

    /**
     * Same pattern as deleteDamages, on the photo table.
     */
    public void deletePhotos(long yardInventoryId) {

        QueryBuilder photos = DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryPhotoDao()
                .queryBuilder();

        photos.where(
                new WhereCondition.PropertyCondition(YardInventoryPhotoDao.Properties.yardInventoryId, "=?", yardInventoryId),
                new WhereCondition[0]);

        Query oldRecords = photos.build();

        for (YardInventoryPhoto record : (List<YardInventoryPhoto>) oldRecords.forCurrentThread().list()) {
            deletePhoto(record.getKey());
        }
    }

    public void deleteDamage(long damageId) {

        DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDamageDao()
                .deleteByKey(damageId);
    }

    public void deletePhoto(long photoId) {

        DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryPhotoDao()
                .deleteByKey(photoId);
    }

    /**
     * Returns the first row whose swapBodyIdChksum matches, as a new record, or null when none
     * matches; the query sets no order, so with several matches the database decides which is
     * first.
     */
    @Override
    public YardInventoryRecord findInventory(String swapBodyIdChksum) {

        QueryBuilder inventories = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .queryBuilder();

        inventories.where(
                new WhereCondition.PropertyCondition(YardInventoryDao.Properties.swapBodyIdChksum, "=?", swapBodyIdChksum),
                new WhereCondition[0]);

        Query query = inventories.build();

        // The query is listed twice, once to test for rows and once to take the first.
        if (query.forCurrentThread().list().size() > 0) {
            YardInventory entity = (YardInventory) query.forCurrentThread().list().get(0);
            return new YardInventoryRecord().fromEntity(entity);
        }

        return null;
    }

    /**
     * Rewrites every row with the given checksum: longitude goes to weight and latitude to score,
     * the same columns YardInventoryRecord maps them to, status to priority, and createdAt to now.
     */
    @Override
    public void updateInventory(String swapBodyIdChksum, Double latitude, Double longitude, int status) {

        QueryBuilder inventories = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .queryBuilder();

        inventories.where(
                new WhereCondition.PropertyCondition(YardInventoryDao.Properties.swapBodyIdChksum, "=?", swapBodyIdChksum),
                new WhereCondition[0]);

        Query query = inventories.build();

        for (YardInventory entity : (List<YardInventory>) query.forCurrentThread().list()) {

            entity.setWeight(longitude);
            entity.setScore(latitude);
            entity.setPriority(status);
            entity.setCreatedAt(CadisTime.INSTANCE.now().getMillis());

            // A published row is turned back to unpublished and marked archived, the same flip
            // SaveTrackingTask applies to a synced header, since synced maps to published and
            // closed to archived.
            if (entity.isPublished()) {
                entity.setPublished(false);
                entity.setArchived(true);
            }

            // The row keeps its id, so insertOrReplace overwrites it in place; with no matching
            // row nothing is written.
            DaoManager.INSTANCE.getDaoSession()
                    .getYardInventoryDao()
                    .insertOrReplace(entity);
        }
    }
}
