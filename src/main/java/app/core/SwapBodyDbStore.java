/*
 * SwapBodyStore on greenDAO: every method gets its session from DaoManager.INSTANCE, and the
 * others work through the body, damage or photo DAO, converting with each model's toEntity and
 * fromEntity. Queries are built anew on each call and run through forCurrentThread. Several of
 * these methods form one save or delete only when called inside runInTransaction, as the call
 * classes do.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kam.android.lima.daos.SwapBodyDamageDao;
import kam.android.lima.daos.SwapBodyDao;
import kam.android.lima.daos.SwapBodyPhotoDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;

public class SwapBodyDbStore implements SwapBodyStore {
    @Override
    public <V> V runInTransaction(Callable<V> callable) {
        // callInTxNoException runs the callable in one database transaction and rethrows its
        // checked exceptions unchecked, so a failure leaves none of that callable's writes
        // committed.
        return DaoManager.INSTANCE.getDaoSession().callInTxNoException(callable);
    }

    @Override
    public List<SwapBody> loadAll() {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder queryBuilder = session.getSwapBodyDao().queryBuilder();
        // Rows whose status is 0 are left out; count applies the same condition, so its number
        // matches the size of this list.
        queryBuilder.where(new WhereCondition.PropertyCondition(SwapBodyDao.Properties.Status, "<>?", 0), new WhereCondition[0]);
        Query query = queryBuilder.build();

        // the query is run in its instance bound to the current thread
        List<SwapBody> list = new ArrayList<SwapBody>();
        for (SwapBodyEntity next : (List<SwapBodyEntity>) query.forCurrentThread().list()) {
            SwapBody body = new SwapBody().fromEntity(next);
            list.add(body);
        }

        return list;
    }

    @Override
    public boolean exists(String code) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder queryBuilder = session.getSwapBodyDao().queryBuilder();
        // Counts rather than loads, since only whether any row has this code matters.
        queryBuilder.where(new WhereCondition.PropertyCondition(SwapBodyDao.Properties.Code, "=?", code), new WhereCondition[0]);
        CountQuery query = queryBuilder.buildCount();

        return query.forCurrentThread().count() != 0L;
    }

    @Override
    public SwapBody insertBody(SwapBody body) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        // insertOrReplace returns the row id, which is written back so the save calls can use it
        // as the parent key.
        long id = session.getSwapBodyDao().insertOrReplace(body.toEntity());
        body.setId(id);

        return body;
    }

    @Override
    public SwapBodyPhoto insertPhoto(SwapBodyPhoto photo) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        // The same photo comes back with its row id set.
        long id = session.getSwapBodyPhotoDao().insertOrReplace(photo.toEntity());

        return photo.setId(id);
    }

    @Override
    public SwapBodyDamage insertDamage(SwapBodyDamage damage) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        long id = session.getSwapBodyDamageDao().insertOrReplace(damage.toEntity());
        damage.setId(id);

        // Photos are inserted here under the new damage id, so a damage's photos are written
        // whenever it is; a null photo list throws.
        for (SwapBodyPhoto photo : damage.getPhotos()) {
            photo.setDamageId(id);
            this.insertPhoto(photo);
        }

        return damage;
    }

    @Override
    public int count() {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder queryBuilder = session.getSwapBodyDao().queryBuilder();
        queryBuilder.where(new WhereCondition.PropertyCondition(SwapBodyDao.Properties.Status, "<>?", 0), new WhereCondition[0]);
        CountQuery query = queryBuilder.buildCount();

        // The long count is narrowed to int, which holds only while fewer than 2^31 rows match.
        return (int) query.forCurrentThread().count();
    }

    @Override
    public void deleteBody(SwapBody body) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        // greenDAO deletes an entity by its key, so the body must have an id and other fields are
        // not compared.
        session.getSwapBodyDao().delete(body.toEntity());
    }

    @Override
    public List<SwapBodyDamage> loadDamages(SwapBody body) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder queryBuilder = session.getSwapBodyDamageDao().queryBuilder();
        queryBuilder.where(new WhereCondition.PropertyCondition(SwapBodyDamageDao.Properties.swapBodyId, "=?", body.getId()), new WhereCondition[0]);
        Query query = queryBuilder.build();

        List<SwapBodyDamage> list = new ArrayList<SwapBodyDamage>();
        for (Range next : (List<Range>) query.forCurrentThread().list()) {
            list.add(new SwapBodyDamage().fromEntity(next));
        }

        return list;
    }

    @Override
    public List<SwapBodyPhoto> loadPhotos(Long id) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder queryBuilder = session.getSwapBodyPhotoDao().queryBuilder();
        // Photos are matched on their damage id; SwapBodyAggregator calls this once per damage.
        queryBuilder.where(new WhereCondition.PropertyCondition(SwapBodyPhotoDao.Properties.DamageId, "=?", id), new WhereCondition[0]);
        Query query = queryBuilder.build();

        List<SwapBodyPhoto> list = new ArrayList<SwapBodyPhoto>();
        for (SwapBodyPhotoEntity next : (List<SwapBodyPhotoEntity>) query.forCurrentThread().list()) {
            list.add(new SwapBodyPhoto().fromEntity(next));
        }

        return list;
    }

    @Override
    public void deleteDamage(SwapBodyDamage damage) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        // As in deleteBody, removal is by key alone, and this damage's photos are not touched
        // here.
        session.getSwapBodyDamageDao().delete(damage.toEntity());
    }

    @Override
    public void deleteDamagesFor(long id) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder queryBuilder = session.getSwapBodyDamageDao().queryBuilder();
        Long swapBodyId = id;
        queryBuilder.where(new WhereCondition.PropertyCondition(SwapBodyDamageDao.Properties.swapBodyId, "=?", swapBodyId), new WhereCondition[0]);
        // One bulk DELETE statement; because entities are not detached, any already cached in the
        // session for these rows stay there.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    @Override
    public void deletePhotosFor(long id) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        QueryBuilder queryBuilder = session.getSwapBodyPhotoDao().queryBuilder();
        Long damageId = id;
        queryBuilder.where(new WhereCondition.PropertyCondition(SwapBodyPhotoDao.Properties.DamageId, "=?", damageId), new WhereCondition[0]);
        // Same bulk delete as deleteDamagesFor, here on the photo rows of one damage id.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
