package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kam.android.lima.daos.YardInventoryDamageDao;
import kam.android.lima.daos.YardInventoryDao;
import kam.android.lima.daos.YardInventoryPhotoDao;

/**
 * Stores yard inventories with their photos and damages. Photos and damages point to an inventory
 * through its id.
 */
public class DatabaseTrackingRepository implements TrackingRepository {

    @Override
    public <V> V runInTransaction(Callable<V> callable) {
        return DaoManager.INSTANCE.getDaoSession().e(callable);
    }

    @Override
    public List<YardInventoryRecord> getAllInventory() {

        jD<Article> inventories = DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDao()
                .j();

        inventories.d(" DESC", YardInventoryDao.Properties.timestamp);

        List<Article> results = inventories.d().a();

        List<YardInventoryRecord> inventory = new ArrayList<>();

        for (Article entity : results) {
            YardInventoryRecord record = new YardInventoryRecord().fromEntity(entity);
            inventory.add(record);
        }

        return inventory;
    }

    @Override
    public List<DamageRecord> getDamages(Long inventoryId) {

        jD damages = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDamageDao()
                .j();

        damages.b.b(
                new sj.a(YardInventoryDamageDao.Properties.YardInventoryId, "=?", inventoryId),
                new sj[0]);

        sl query = damages.d();

        List<DamageRecord> damageRecords = new ArrayList<>();
        for (EntityRecord entity : (List<EntityRecord>) ((sl) query.g.e(query)).a()) {
            damageRecords.add(new DamageRecord().fromEntity(entity));
        }

        return damageRecords;
    }

    @Override
    public List<StopRecord> getPhotos(Long inventoryId) {

        jD photos = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryPhotoDao()
                .j();

        photos.b.b(
                new sj.a(YardInventoryPhotoDao.Properties.yardInventoryId, "=?", inventoryId),
                new sj[0]);

        sl query = photos.d();

        List<StopRecord> photoRecords = new ArrayList<>();
        for (SettingRecord entity : (List<SettingRecord>) ((sl) query.g.e(query)).a()) {
            photoRecords.add(new StopRecord().fromBc(entity));
        }

        return photoRecords;
    }

    @Override
    public int countInventory() {

        sd countQuery = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .j()
                .b();

        // The count is narrowed to int.
        return (int) ((sd) countQuery.i.e(countQuery)).c();
    }

    @Override
    public TrackingRequest save(TrackingRequest item) {

        // toEntity sets createdAt from the session id, and this line replaces it with the save
        // time. The header rebuilt below therefore carries that time as its session id.
        Article entity = new YardInventoryRecord().toEntity(item.getHeader());
        entity.setCreatedAt(CadisTime.INSTANCE.now().getMillis());

        // This write yields inventoryId, which links the photos and damages below, so the header
        // has to be written first.
        long inventoryId = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .c(entity);

        item.setHeader(new YardInventoryRecord().fromEntity(entity));

        // stored photos and damages of this inventory are replaced by the request's ones
        deletePhotos(inventoryId);

        for (StopRecord photo : item.getPhotos()) {
            // endMillis holds the owning inventory id; startMillis receives the photo's own key
            // after the write.
            photo.setEndMillis(inventoryId);
            SettingRecord bc = new StopRecord().toBc(photo);
            long key = DaoManager.INSTANCE.getDaoSession().getYardInventoryPhotoDao().c(bc);
            photo.setStartMillis(key);
        }

        // Damages are replaced the same way, after the photos.
        deleteDamages(inventoryId);

        for (DamageRecord damage : item.getDamages()) {
            // recordId holds the owning inventory id, and headerId the damage's own key.
            damage.setRecordId(inventoryId);
            EntityRecord damageEntity = new DamageRecord().toEntity(damage);
            long damageKey = DaoManager.INSTANCE.getDaoSession()
                    .getYardInventoryDamageDao()
                    .c(damageEntity);

            damage.setHeaderId(damageKey);
        }

        // The same request is returned, with its ids filled in.
        return item;
    }

    @Override
    public void clearAll() {

        // Empties the inventory, damage and photo tables, in that order.
        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDao()
                .i();

        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDamageDao()
                .i();

        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryPhotoDao()
                .i();
    }


    @Override
    public void deleteCascade(long yardInventoryId) {

        // The inventory row goes first, then its photos and damages by the same id.
        DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDao()
                .d(yardInventoryId);

        deletePhotos(yardInventoryId);
        deleteDamages(yardInventoryId);
    }

    public void deleteDamages(long yardInventoryId) {

        jD damages = DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryDamageDao()
                .j();

        damages.b.b(
                new sj.a(YardInventoryDamageDao.Properties.YardInventoryId, "=?", yardInventoryId),
                new sj[0]);

        sl oldRecords = damages.d();

        // Rows are deleted one key at a time.
        for (EntityRecord record : (List<EntityRecord>) ((sl) oldRecords.g.e(oldRecords)).a()) {
            deleteDamage(record.getKey());
        }
    }

    public void deletePhotos(long yardInventoryId) {

        jD photos = DaoManager.INSTANCE
                .getDaoSession()
                .getYardInventoryPhotoDao()
                .j();

        photos.b.b(
                new sj.a(YardInventoryPhotoDao.Properties.yardInventoryId, "=?", yardInventoryId),
                new sj[0]);

        sl oldRecords = photos.d();

        for (SettingRecord record : (List<SettingRecord>) ((sl) oldRecords.g.e(oldRecords)).a()) {
            deletePhoto(record.getKey());
        }
    }

    public void deleteDamage(long damageId) {

        DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDamageDao()
                .d(damageId);
    }

    public void deletePhoto(long photoId) {

        DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryPhotoDao()
                .d(photoId);
    }

    @Override
    public YardInventoryRecord findInventory(String swapBodyIdChksum) {

        jD inventories = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .j();

        inventories.b.b(
                new sj.a(YardInventoryDao.Properties.swapBodyIdChksum, "=?", swapBodyIdChksum),
                new sj[0]);

        sl query = inventories.d();

        // Returns null when no row matches; with several matches, only the first is returned.
        if (((sl) query.g.e(query)).a().size() > 0) {
            Article entity = (Article) ((sl) query.g.e(query)).a().get(0);
            return new YardInventoryRecord().fromEntity(entity);
        }

        return null;
    }

    @Override
    public void updateInventory(String swapBodyIdChksum, Double latitude, Double longitude, int status) {

        jD inventories = DaoManager.INSTANCE.getDaoSession()
                .getYardInventoryDao()
                .j();

        inventories.b.b(
                new sj.a(YardInventoryDao.Properties.swapBodyIdChksum, "=?", swapBodyIdChksum),
                new sj[0]);

        sl query = inventories.d();

        // Every row with this checksum is updated, each with a fresh createdAt.
        for (Article entity : (List<Article>) ((sl) query.g.e(query)).a()) {

            // Longitude goes to weight and latitude to score, as in YardInventoryRecord.
            entity.setWeight(longitude);
            entity.setScore(latitude);
            entity.setPriority(status);
            entity.setCreatedAt(CadisTime.INSTANCE.now().getMillis());

            // A published row is reset to unpublished and archived, the same rule SaveTrackingTask
            // applies to synced headers.
            if (entity.isPublished()) {
                entity.setPublished(false);
                entity.setArchived(true);
            }

            DaoManager.INSTANCE.getDaoSession()
                    .getYardInventoryDao()
                    .c(entity);
        }
    }
}
