/*
 * Stores and reads loading equipment, equipment statuses and their deviations through the greenDAO
 * session from DaoManager, and reads barcode data through the session's barcode API. The lookups
 * keyed by one id are built once, kept in fields, and bound on each call through forCurrentThread
 * and setParameter, so the per-thread copy carries each caller's value. Insert methods write the
 * generated row key back into the object they were given and return it. Deleting a status also
 * deletes the deviations linked to it.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.LoadingEquipmentStatusDao;
import kam.android.lima.daos.LoadingEquipmentStatusDeviationDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class LoadingEquipmentRepository implements DataStore2.CacheApi {
    private final DataProvider session;
    /**
     * Cached queries, each built lazily on first use with its one parameter slot at index 0.
     */
    private Query<LoadingEquipment> equipmentById;
    private Query<Settings2> statusById;
    private Query<Settings2> statusesByEquipment;
    private Query<LoadingEquipmentStatusDeviation> deviationsByStatus;

    public LoadingEquipmentRepository(DataProvider session) {
        this.session = session;
    }

    /**
     * Returns the equipment with a matching order Id.
     */
    @Override
    public Observable<UsageRecord> observeEquipment(long orderId) {
        // The query is built once with a null placeholder, and every call rebinds parameter 0 to
        // orderId on the copy for the current thread.
        if (equipmentById == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentDao().queryBuilder();
            WhereCondition[] none = {};
            builder.where(new WhereCondition.PropertyCondition(
                    LoadingEquipmentDao.Properties.OrderId, "=?", (Serializable) null), none);
            equipmentById = builder.build();
        }
        Query<LoadingEquipment> boundQuery = equipmentById.forCurrentThread();
        boundQuery.setParameter(0, Long.valueOf(orderId));
        return QueryMappers.observeEquipment(boundQuery);
    }

    @Override
    public void deleteStatusesForEquipment(long loadingEquipmentId) {
        // list() runs the query at once, and each matching status is then removed through
        // deleteEquipmentStatus so its deviations go too; when nothing matches, nothing is
        // deleted.
        Iterable<Settings2> matched = queryStatusesByEquipment(loadingEquipmentId).list();
        for (Settings2 status : matched) {
            deleteEquipmentStatus(status.getId());
        }
    }

    @Override
    public UsageRecord insertEquipment(UsageRecord equipment) {
        // The row key returned by insert is stored back in createdAt.
        Long generatedId = Long.valueOf(DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentDao()
                .insert(EntityMapper.toSession(equipment)));
        equipment.setCreatedAt(generatedId);
        return equipment;
    }

    /**
     * Returns the equipment status with this id (a status's lastSeen).
     */
    @Override
    public SyncCursor getEquipmentStatus(long parentId) {
        // The parentId given here only seeds the query when it is first built; setParameter below
        // replaces it on every call, so a later call with 9 looks up id 9.
        if (statusById == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().queryBuilder();
            WhereCondition[] none = {};
            builder.where(new WhereCondition.PropertyCondition(
                    LoadingEquipmentStatusDao.Properties.Id, "=?", Long.valueOf(parentId)), none);
            statusById = builder.build();
        }
        Query<Settings2> boundQuery = statusById.forCurrentThread();
        boundQuery.setParameter(0, Long.valueOf(parentId));
        Settings2 currentStatus = boundQuery.unique();
        return EntityMapper.toSyncCursor(currentStatus);
    }

    /**
     * Inserts a new status in the database.
     */
    @Override
    public SyncCursor insertEquipmentStatus(SyncCursor status) {
        // The generated row key is written back as the status's lastSeen.
        long id = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao()
                .insert(EntityMapper.toSettings2(status));
        status.setLastSeen(Long.valueOf(id));
        return status;
    }

    // Returns a query for the statuses matching an id.
    private Query<Settings2> queryStatusesByEquipment(long orderId) {
        // Shared by deleteStatusesForEquipment and observeStatusById. The id is matched against
        // the order status id column, and the bound query is returned without being run.
        if (statusesByEquipment == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().queryBuilder();
            WhereCondition[] none = {};
            builder.where(new WhereCondition.PropertyCondition(
                    LoadingEquipmentStatusDao.Properties.OrderStatusId, "=?", (Serializable) null), none);
            statusesByEquipment = builder.build();
        }
        Query<Settings2> boundQuery = statusesByEquipment.forCurrentThread();
        boundQuery.setParameter(0, Long.valueOf(orderId));
        return boundQuery;
    }

    /**
     * Observes the statuses matching an id.
     */
    @Override
    public Observable<SyncCursor> observeStatusById(Long parentId) {
        // parentId is unboxed to long, so a null id fails with NullPointerException before any
        // query runs.
        return QueryMappers.observeStatuses(queryStatusesByEquipment(parentId));
    }

    // Gets a specific status in the database.
    @Override
    public SyncCursor loadEquipmentStatus(long statusId) {
        // Looks the row up by primary key, unlike getEquipmentStatus, which goes through a cached
        // query.
        return EntityMapper.toSyncCursor(DaoManager.INSTANCE.getDaoSession()
                .getLoadingEquipmentStatusDao().load(Long.valueOf(statusId)));

    }

    @Override
    public void deleteEquipmentStatus(Long statusId) {
        // The status row is removed first. Its deviations are then listed by status id and each is
        // removed through DeviationDeleteObserver, which calls deleteDeviation.
        DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().deleteByKey(statusId);
        QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDeviationDao().queryBuilder();
        WhereCondition[] none = {};
        builder.where(new WhereCondition.PropertyCondition(
                LoadingEquipmentStatusDeviationDao.Properties.LoadingEquipmentStatusId, "=?", statusId), none);
        List<LoadingEquipmentStatusDeviation> deviations = builder.build().list();
        // Delete linked deviations
        Observable.create(new OnSubscribeFromIterable(deviations))
                .subscribe(new DeviationDeleteObserver(this));
    }

    @Override
    public Observable<Deviation> observeDeviations(long loadingEquipmentStatusId) {
        // Same cached-query pattern: the id used to build the query is replaced by the bound
        // parameter on each call.
        if (deviationsByStatus == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDeviationDao().queryBuilder();
            WhereCondition[] none = {};
            builder.where(new WhereCondition.PropertyCondition(
                    LoadingEquipmentStatusDeviationDao.Properties.LoadingEquipmentStatusId, "=?",
                    Long.valueOf(loadingEquipmentStatusId)), none);
            deviationsByStatus = builder.build();
        }
        Query<LoadingEquipmentStatusDeviation> boundQuery = deviationsByStatus.forCurrentThread();
        boundQuery.setParameter(0, Long.valueOf(loadingEquipmentStatusId));
        return QueryMappers.observeDeviations(boundQuery);
    }

    // Deletes a deviation from the database.
    @Override
    public void deleteDeviation(long deviationId) {
        DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDeviationDao().deleteByKey(Long.valueOf(deviationId));
    }

    @Override
    public Observable<SyncCursor> observeStatusesByCode(String type, List<Long> orderStatusIds) {
        // Built anew on every call because the number of placeholders in the IN clause follows the
        // size of orderStatusIds; the type must also match exactly.
        QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().queryBuilder();
        WhereCondition typeIs = new WhereCondition.PropertyCondition(
                LoadingEquipmentStatusDao.Properties.Type, "=?", type);
        WhereCondition[] others = {LoadingEquipmentStatusDao.Properties.OrderStatusId.in(orderStatusIds.toArray())};
        builder.where(typeIs, others);
        return QueryMappers.observeStatuses(builder.build());
    }

    // Inserts a deviation in the database.
    @Override
    public Deviation insertDeviation(Deviation deviation) {
        // The generated row key is stored as the deviation's startTime.
        deviation.setStartTime(Long.valueOf(DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDeviationDao()
                .insert(EntityMapper.toDeviationEntity(deviation))));
        return deviation;
    }

    @Override
    public Observable<Option> observeEquipmentByBarcode(String barcode) {
        // Each option from the barcode API passes through DeviationDetailMapper, and the
        // Observable is returned without blocking.
        Observable found = session.getBarcodeApi().observeOptions(barcode);
        Observable<Option> mapped =
                Observable.create(new OnSubscribeMap(found, new DeviationDetailMapper(this)));
        return mapped;
    }

    @Override
    public Option loadEquipmentByBarcode(String barcode) {
        ScalarSynchronousObservable found = ScalarSynchronousObservable.create(session.getBarcodeApi().getOption(barcode));
        Observable mapped =
                Observable.create(new OnSubscribeMap(found, new DeviationSummaryMapper(this)));
        BlockingObservable blocking = new BlockingObservable<>(mapped);
        Observable source = blocking.o;
        // This single step has no default, so the blocking call needs exactly one value; the
        // scalar source emits exactly one, the mapped API result.
        OperatorSingle single = OperatorSingle.Holder.INSTANCE;
        return (Option) blocking.blockForSingle(
                Observable.create(new OnSubscribeLift(source.onSubscribe, single)));
    }

    @Override
    public StateChange loadDeviationByBarcode(String barcode) {
        ScalarSynchronousObservable found = ScalarSynchronousObservable.create(session.getBarcodeApi().getStateChange(barcode));
        Observable mapped =
                Observable.create(new OnSubscribeMap(found, new EquipmentTypeMapper(this)));
        BlockingObservable blocking = new BlockingObservable<>(mapped);
        Observable source = blocking.o;
        // As in loadEquipmentByBarcode, the single scalar value is mapped, here by
        // EquipmentTypeMapper, and returned on the calling thread.
        OperatorSingle single = OperatorSingle.Holder.INSTANCE;
        return (StateChange) blocking.blockForSingle(
                Observable.create(new OnSubscribeLift(source.onSubscribe, single)));
    }

    @Override
    public SyncCursor deleteCursor(SyncCursor status) {
        // The row key is the header's id (toSyncCursor reads it there); a header never stored has
        // none, and the database gives it one.
        Settings2 entity = EntityMapper.toSettings2(status);
        if (status.getId() == 0) {
            entity.setId(null);
        }
        // insertOrReplace returns the row key, which is stored back as the id. An id of 0 gets a
        // new key such as 15, while an id of 12 replaces row 12 and stays 12.
        status.setId(DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().insertOrReplace(entity));
        return status;
    }

    /** Columns: count = level, status = label, remark = description, keys from the item's count and limit. */
    @Override
    public ItemEntry saveActivity(ItemEntry item) {
        LoadingEquipmentStatusDeviation entity = new LoadingEquipmentStatusDeviation(item.getStartTime(),
                item.getCount(), item.getLimit(), item.getLevel(), item.getLabel(), item.getDescription());
        // insertOrReplace returns the row key, which is written back as startTime; a null
        // startTime adds a new row, and an existing one replaces that row.
        item.setStartTime(Long.valueOf(DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDeviationDao()
                .insertOrReplace(entity)));
        return item;
    }

    @Override
    public Observable<ItemEntry> observeItems(long equipmentStatusId) {
        // Rows are read when observeItems is called, not on subscription, so every subscriber gets
        // that same snapshot.
        QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDeviationDao().queryBuilder();
        builder.where(new WhereCondition.PropertyCondition(LoadingEquipmentStatusDeviationDao.Properties.LoadingEquipmentStatusId,
                "=?", Long.valueOf(equipmentStatusId)), new WhereCondition[0]);
        List<LoadingEquipmentStatusDeviation> rows = builder.build().list();
        List<ItemEntry> items = new java.util.ArrayList<>();
        for (LoadingEquipmentStatusDeviation row : rows) {
            // Reverses saveActivity's columns: remark becomes description, count becomes level,
            // status id becomes count, order status id becomes limit, and row id becomes
            // startTime.
            ItemEntry item = new ItemEntry()
                    .setDescription(row.getRemark())
                    .setLevel(row.getCount())
                    .setCount(row.getLoadingEquipmentStatusId())
                    .setLimit(row.getOrderStatusId())
                    .setStartTime(row.getId());
            item.setLabel(row.getStatus());
            items.add(item);
        }
        return Observable.create(new OnSubscribeFromIterable(items));
    }
}
