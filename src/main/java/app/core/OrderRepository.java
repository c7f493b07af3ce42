/*
 * Reads and writes order, order status and status photo rows through greenDAO for the
 * DataStore2.ChainTable contract, mapping entities to model types with EntityMapper and to streams
 * with QueryMappers. Queries of fixed shape are built once, on first use, into fields with null
 * placeholders, and each cached query is used through forCurrentThread() before values are bound,
 * because a greenDAO query may only be given parameters on the thread that owns it. Queries whose
 * IN lists follow a varargs length are built fresh on every call. Raw SQL clauses treat the
 * highest row id per cadisId as the latest order. deleteOrderCascade and deleteOrderStatusCascade
 * remove a status together with its photos, package status rows and loading equipment rows keyed
 * by the status id.
 */
package app.core;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kam.android.lima.daos.LoadingEquipmentStatusDao;
import kam.android.lima.daos.LoadingEquipmentStatusDeviationDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.OrderStatusPhotoDao;
import kam.android.lima.daos.PackageStatusDao;
import kam.android.lima.daos.PackageStatusPhotoDao;

import app.core.Observable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;
import de.greenrobot.dao.query.DeleteQuery;

public class OrderRepository implements DataStore2.ChainTable {

    private static final Logger LOG = LoggerFactory.getLogger(OrderRepository.class);

    /**
     * Built on first use from LATEST_ORDERS_IN_STATUS_CLAUSE; its single placeholder is the stop
     * id, bound again for each id in findOrdersByIds.
     */
    private Query<Order> ordersByIdsQuery;

    /**
     * findOrdersByNumber uses this to keep only orders whose row id is not referenced by any
     * ORDER_STATUS row through its order id column.
     */
    private static final String ORDER_NOT_IN_STATUS_CLAUSE = "(" + OrderDao.Properties.id.columnName
            + " NOT IN (SELECT "
            + OrderStatusDao.Properties.orderId.columnName
            + " FROM ORDER_STATUS))";

    /**
     * Each cached query below stays null until its first use and is afterwards only used through
     * forCurrentThread(), so its stored placeholder values are never the ones run.
     */
    private Query<Order> ordersByPackageQuery;
    private Query<Order> activeOrdersQuery;
    private Query<Order> latestOrderQuery;
    private Query<Order> ordersBelowIdQuery;
    private Query<OrderStatus> orderStatusByIdQuery;
    private CountQuery<Order> orderCountQuery;
    private Query<OrderStatus> orderStatusByOrderAndCodeQuery;
    private Query<OrderStatus> orderStatusByNameAndStateQuery;
    private Query<OrderStatus> orderStatusesByStateQuery;
    private Query<RecordEntity> orderPhotosQuery;
    private CountQuery<RecordEntity> photoCountQuery;
    private CountQuery<RecordEntity> photoPathCountQuery;

    /**
     * The session is fetched once per repository; PhotoDeleteTask reaches it through its owner
     * field.
     */
    final SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();

    @Override
    public Observable<MediaItem> findOrdersByPackage(long packageId) {
        if (ordersByPackageQuery == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", (Serializable) null), new WhereCondition[0]);
            ordersByPackageQuery = builder.build();
        }
        // The query is bound to the caller's thread before setParameter, so threads sharing this
        // repository do not set parameters on one shared instance.
        Query<Order> query = ordersByPackageQuery.forCurrentThread();
        // Parameter 0 is the stopId condition, so the package id is matched against the stop
        // column.
        query.setParameter(0, Long.valueOf(packageId));
        return QueryMappers.queryOrders(query);
    }

    @Override
    public int countOrdersByPackage(long packageId) {
        if (orderCountQuery == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", (Serializable) null), new WhereCondition[0]);
            orderCountQuery = builder.buildCount();
        }
        CountQuery<Order> query = orderCountQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(packageId));
        // The long count is narrowed to int.
        return (int) query.count();
    }

    @Override
    public MediaItem getOrder(long orderId) {
        return EntityMapper
                .toMediaItem(daoSession.getOrderDao().load(Long.valueOf(orderId)));
    }

    @Override
    public void deleteOrder(final long orderId) {
        // runInTx wraps RefreshTask's work in a single database transaction, so a failure inside
        // it rolls back every write it made.
        daoSession.runInTx(new RefreshTask(this, orderId));
    }

    @Override
    public Observable<MediaItem> findActiveOrders(long packageId) {
        if (activeOrdersQuery == null) {
            // The clause is a static field declared further down. It is already set when this
            // runs, because static fields are initialized when the class loads, before any
            // instance exists.
            activeOrdersQuery = daoSession.getOrderDao()
                    .queryRawCreate(LATEST_ORDERS_WHERE_CLAUSE, new Object[]{0});
        }
        Query<Order> query = activeOrdersQuery.forCurrentThread();
        // Fills the clause's only placeholder, the stopId inside the MAX subquery.
        query.setParameter(0, Long.valueOf(packageId));
        return QueryMappers.queryOrders(query);
    }

    @Override
    public MediaItem saveOrder(MediaItem order) {
        // Over its stored row when it has one. The stored row key is written back, so later calls
        // made with this model refer to the same row.
        long key = daoSession.getOrderDao().insertOrReplace(EntityMapper.toOrder(order));
        order.setRowId(Long.valueOf(key));
        return order;
    }

    @Override
    public Reservation saveOrderStatus(Reservation status) {
        // Over its stored row when it has one, as saveOrder (the status updater saves stored ones).
        long statusId = daoSession.getOrderStatusDao()
                .insertOrReplace(EntityMapper.toProfile(status));
        status.setBookingId(Long.valueOf(statusId));
        return status;
    }

    @Override
    public Payment savePhoto(Payment photo) {
        // Unlike the two saves above, this uses a plain insert rather than insertOrReplace. The
        // new row key goes back into the model through setAmount.
        long id = daoSession.getOrderStatusPhotoDao().insert(EntityMapper.toRecordEntity(photo));
        photo.setAmount(Long.valueOf(id));
        return photo;
    }

    @Override
    public Reservation getOrderStatus(long orderStatusId) {
        if (orderStatusByIdQuery == null) {
            QueryBuilder builder = daoSession.getOrderStatusDao().queryBuilder();
            // Despite the parameter name, the condition is on the status row's orderId column.
            builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderId, "=?", (Serializable) null), new WhereCondition[0]);
            orderStatusByIdQuery = builder.build();
        }
        Query<OrderStatus> query = orderStatusByIdQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderStatusId));
        // greenDAO's unique() returns null for no match and throws when more than one status row
        // shares the order id.
        return EntityMapper.toReservation(query.unique());
    }

    @Override
    public Reservation getOrderStatusById(long id) {
        // Looks the status up by its primary key; the method above looks it up by the orderId
        // column.
        return EntityMapper.toReservation(daoSession.getOrderStatusDao().load(Long.valueOf(id)));
    }

    @Override
    public Observable<Payment> findOrderPhotos(long orderStatusId) {
        if (orderPhotosQuery == null) {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderStatusPhotoDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            orderPhotosQuery = builder.build();
        }
        Query<RecordEntity> query = orderPhotosQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderStatusId));
        return QueryMappers.queryPhotos(query);
    }

    @Override
    public List<RecordEntity> listOrderPhotos(long orderStatusId) {
        // Built again on every call with the id bound directly, and returns the raw entities
        // rather than mapped models.
        QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderStatusPhotoDao().queryBuilder();
        builder.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", Long.valueOf(orderStatusId)),
                new WhereCondition[0]);
        return builder.build().list();
    }

    @Override
    public int countOrderPhotos(long orderStatusId) {
        if (photoCountQuery == null) {
            QueryBuilder builder = daoSession.getOrderStatusPhotoDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            photoCountQuery = builder.buildCount();
        }
        CountQuery<RecordEntity> query = photoCountQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderStatusId));
        return (int) query.count();
    }

    @Override
    public long countAllPhotos() {
        // A new count query over the whole photo table is built on every call; the result stays a
        // long.
        return daoSession.getOrderStatusPhotoDao().queryBuilder().buildCount().count();
    }

    @Override
    public Observable<MediaItem> findOrdersBelowId(long packageId, long maxId, String number) {
        if (ordersBelowIdQuery == null) {
            QueryBuilder builder = daoSession.getOrderDao().queryBuilder();
            // greenDAO joins the conditions with AND, and the parameter indexes follow their
            // order: 0 stopId, 1 cadisId, 2 id below.
            builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(OrderDao.Properties.cadisId, "=?", (Serializable) null),
                            new WhereCondition.PropertyCondition(OrderDao.Properties.id, "<?", 0)});
            ordersBelowIdQuery = builder.build();
        }
        Query<Order> query = ordersBelowIdQuery.forCurrentThread();
        // For example, package 5, number "A1" and maxId 100 select the rows of stop 5 with cadisId
        // "A1" and id 99 or lower.
        query.setParameter(0, Long.valueOf(packageId));
        query.setParameter(1, number);
        query.setParameter(2, Long.valueOf(maxId));
        return QueryMappers.queryOrders(query);
    }

    @Override
    public Reservation findOrderStatusByCode(long orderId, String statusCode) {
        // The order status of an order at a stop, as its callers look it up: position 0 is the
        // stop status id and position 1 the order's cadis id (its path).
        if (orderStatusByOrderAndCodeQuery == null) {
            QueryBuilder builder = daoSession.getOrderStatusDao().queryBuilder();
            // The 0 passed here is only a placeholder value, replaced by setParameter before every
            // run.
            builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.stopStatusId, "=?", 0),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(OrderStatusDao.Properties.cadisId, "=?", (Serializable) null)});
            orderStatusByOrderAndCodeQuery = builder.build();
        }
        Query<OrderStatus> query = orderStatusByOrderAndCodeQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderId));
        query.setParameter(1, statusCode);
        // unique() throws if a stop status holds two status rows with the same cadisId.
        return EntityMapper.toReservation(query.unique());
    }

    @Override
    public Observable<Reservation> findOrderStatusesByState(long orderId, Integer state) {
        // As findOrderStatusByCode: position 0 is the stop status id (the clone stop's caller
        // hands the stop status's), position 1 the working state.
        if (orderStatusesByStateQuery == null) {
            QueryBuilder builder = daoSession.getOrderStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.stopStatusId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(OrderStatusDao.Properties.status, "=?", (Serializable) null)});
            orderStatusesByStateQuery = builder.build();
        }
        Query<OrderStatus> query = orderStatusesByStateQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(orderId));
        query.setParameter(1, state);
        return QueryMappers.queryOrderStatuses(query);
    }

    @Override
    public Reservation findOrderStatusByNameAndState(String statusCode, int state) {
        if (orderStatusByNameAndStateQuery == null) {
            QueryBuilder builder = daoSession.getOrderStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderNumber, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(OrderStatusDao.Properties.status, "=?", (Serializable) null)});
            orderStatusByNameAndStateQuery = builder.build();
        }
        // The thread-bound copy is used for this call
        Query<OrderStatus> query = orderStatusByNameAndStateQuery.forCurrentThread();
        // Parameter 0 matches the orderNumber column and parameter 1 the working state.
        query.setParameter(0, statusCode);
        query.setParameter(1, Integer.valueOf(state));
        return EntityMapper.toReservation(query.unique());
    }

    @Override
    public Observable<Reservation> findOrderStatusesIn(int state, Object... statusCodes) {
        // Built fresh because the IN list takes one placeholder per status code, so its shape
        // changes with the varargs length. A query built on this thread needs no
        // forCurrentThread().
        QueryBuilder builder = daoSession.getOrderStatusDao().queryBuilder();
        builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.status, "=?", (Serializable) null),
                new WhereCondition[]{OrderStatusDao.Properties.type.in(statusCodes)});
        Query<OrderStatus> query = builder.build();
        query.setParameter(0, Integer.valueOf(state));
        return QueryMappers.queryOrderStatuses(query);
    }

    @Override
    public MediaItem writeOrder(MediaItem order) {
        // Whatever OrderWriter returns, the model's row id is taken from that entity's ticket id,
        // not from the input model.
        Order ticket = new OrderWriter().write(EntityMapper.toOrder(order), true);
        return EntityMapper.toMediaItem(ticket).setRowId(ticket.getTicketId());
    }

    @Override
    public Observable<MediaItem> findFlaggedOrders() {
        QueryBuilder builder = daoSession.getOrderDao().queryBuilder();
        // Selects only orders whose parked flag is true; the raw clauses below exclude those rows.
        builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.parked, "=?", Boolean.TRUE), new WhereCondition[0]);
        return QueryMappers.queryOrders(builder.build());
    }

    @Override
    public Observable<MediaItem> findOrdersByStatusReference(String reference, Object... types) {
        List<Object> params = new ArrayList<>();
        // The reference fills the first placeholder, inside the ORDER_STATUS subquery, and the
        // types fill the IN list after it. For example, types {3, 4} give the parameters
        // [reference, 3, 4].
        params.add(reference);
        Collections.addAll(params, types);
        Query ordersQuery = daoSession.getOrderDao()
                .queryRawCreateListArgs(buildOrdersWhereClause(types), params);
        return QueryMappers.queryOrders(ordersQuery.forCurrentThread());
    }

    @Override
    public MediaItem findLatestOrder(long packageId, String number) {
        if (latestOrderQuery == null) {
            // Two placeholders, stopId and cadisId; both null values are replaced before every
            // run.
            latestOrderQuery = daoSession.getOrderDao()
                    .queryRawCreate(LATEST_ORDERS_BY_PACKAGE_CLAUSE, new Object[]{null, null});
        }
        Query<Order> query = latestOrderQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(packageId));
        query.setParameter(1, number);
        // The subquery groups by a cadisId already fixed to one value, so it yields at most one
        // MAX id and unique() sees at most one row.
        return EntityMapper.toMediaItem(query.unique());
    }

    // Latest row per order number of a package whose status is missing or other than 1
    private static final String LATEST_ORDERS_WHERE_CLAUSE = " WHERE " + OrderDao.Properties.id
            .columnName + " IN  (SELECT MAX (" + OrderDao.Properties.id.columnName + ") FROM ORDERS "
            + "WHERE " + OrderDao.Properties.stopId.columnName + "=? AND "
            + OrderDao.Properties.parked.columnName + "!=1 GROUP BY "
            + OrderDao.Properties.cadisId.columnName + ") AND ("
            + OrderDao.Properties.cadisId.columnName + " NOT IN ( SELECT "
            + OrderStatusDao.Properties.orderNumber.columnName + " FROM ORDER_STATUS) OR "
            + OrderDao.Properties.cadisId.columnName + " IN ( SELECT "
            + OrderStatusDao.Properties.orderNumber.columnName + " FROM ORDER_STATUS WHERE "
            + OrderStatusDao.Properties.status.columnName + "!=1))";

    /**
     * Same as LATEST_ORDERS_WHERE_CLAUSE with the number fixed too, so it selects at most the
     * single newest row for one stop and one number.
     */
    private static final String LATEST_ORDERS_BY_PACKAGE_CLAUSE
            = " WHERE " + OrderDao.Properties.id.columnName
            + " IN  (SELECT MAX (" + OrderDao.Properties.id.columnName + ") FROM ORDERS "
            + "WHERE " + OrderDao.Properties.stopId.columnName + "=? "
            + "AND " + OrderDao.Properties.cadisId.columnName + "=? AND + "
            + OrderDao.Properties.parked.columnName + "!=1"
            + " GROUP BY " + OrderDao.Properties.cadisId.columnName + ") AND ("
            + OrderDao.Properties.cadisId.columnName + " NOT IN ( SELECT "
            + OrderStatusDao.Properties.orderNumber.columnName + " FROM ORDER_STATUS) OR "
            + OrderDao.Properties.cadisId.columnName + " IN ( SELECT "
            + OrderStatusDao.Properties.orderNumber.columnName + " FROM ORDER_STATUS WHERE "
            + OrderStatusDao.Properties.status.columnName + "!=1))";

    @Override
    public void deleteOrderStatusCascade(long orderStatusId) {
        // The photo delete is prepared first, then the status row is deleted, then its photos.
        // executeDeleteWithoutDetachingEntities removes rows in SQL only, so entities already
        // loaded into the session's identity scope stay there.
        QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderStatusPhotoDao().queryBuilder();
        builder.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", Long.valueOf(orderStatusId)),
                new WhereCondition[0]);
        DeleteQuery deleteQuery = builder.buildDelete();
        DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().deleteByKey(Long.valueOf(orderStatusId));
        deleteQuery.executeDeleteWithoutDetachingEntities();
        // Package status rows, their photos and loading equipment rows are keyed by the order
        // status id, so they are removed by the same id.
        removePackageStatuses(Collections.singletonList(orderStatusId));
        removeLoadingEquipment(Collections.singletonList(orderStatusId));
    }

    public void deleteOrderCascade(long orderId) {
        // Collects the order's status rows first; the loop below needs their ids for the photo
        // delete and for the follow-up removals.
        QueryBuilder statusBuilder = DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().queryBuilder();
        statusBuilder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderId, "=?", Long.valueOf(orderId)), new WhereCondition[0]);
        Query statusQuery = statusBuilder.build();
        QueryBuilder photoBuilder = daoSession.getOrderStatusPhotoDao().queryBuilder();
        photoBuilder.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", (Serializable) null),
                new WhereCondition[0]);
        // One delete query is prepared and reused, with parameter 0 rebound to each status id.
        DeleteQuery photoDelete = photoBuilder.buildDelete();

        List<Long> statusIds = new ArrayList<>();
        for (OrderStatus orderStatus : (List<OrderStatus>) statusQuery.list()) {
            statusIds.add(orderStatus.getId());
            // Deleting through the session also detaches the entity, unlike the bulk deletes
            // around it.
            daoSession.delete(orderStatus);
            photoDelete.setParameter(0, orderStatus.getId());
            photoDelete.executeDeleteWithoutDetachingEntities();
        }
        // The package and loading equipment removals run once for all collected ids, after the
        // loop.
        removePackageStatuses(statusIds);
        removeLoadingEquipment(statusIds);
    }

    @Override
    public void removePhotos(Collection<Long> orderPhotoDaoIds) {
        // All deletions by key happen inside a single transaction, so either every listed photo
        // row goes or none does.
        DaoManager.INSTANCE.getDaoSession().runInTx(new PhotoDeleteTask(this, orderPhotoDaoIds));
    }

    @Override
    public void deletePhotoFile(Payment payment) {
        // The path comes from getCurrency() and the row key from getAmount(), as this method uses
        // them.
        int count = countPhotosByPath(payment.getCurrency());
        // With count 2 or more, the file is shared, so only this photo's row is deleted and the
        // file stays on disk for the other rows.
        if (count > 1) {
            LOG.warn("The file is referenced by more then one object!");
            if (payment.getAmount() != null) {
                daoSession.getOrderStatusPhotoDao().deleteByKey(payment.getAmount());
            }
            return;
        }
        LOG.debug("Deleting file " + payment.getCurrency());
        File file = new File(payment.getCurrency());
        // The row is deleted only after the file delete succeeds. If the file cannot be deleted,
        // the row stays and still points at it.
        if (file.delete()) {
            LOG.debug("File {} deleted.", file);
            if (payment.getAmount() == null) {
                return;
            }
            daoSession.getOrderStatusPhotoDao().deleteByKey(payment.getAmount());
        } else {
            LOG.warn("Could not delete file " + file);
        }
    }

    @Override
    public Observable<MediaItem> findOrdersBySearch(String search, Object... statuses) {
        List<Object> params = new ArrayList<>();
        // The search term is added twice because the clause compares it against two shipment
        // number columns joined by OR. The statuses then fill the type IN list.
        params.add(search);
        params.add(search);
        Collections.addAll(params, statuses);
        Query ordersQuery = daoSession.getOrderDao()
                .queryRawCreateListArgs(buildLatestOrdersWhereClause(statuses), params);
        return QueryMappers.queryOrders(ordersQuery.forCurrentThread());
    }

    @Override
    public FeatureFlags getOrderPhotoFlags(Long orderStatusId) {
        // A new loader is created on every call; this repository keeps no loader state.
        return new OrderSummaryLoader().getSummary(orderStatusId);
    }

    @Override
    public StatusFlags getOrderPhotoCount(Long orderStatusId) {
        return new OrderPhotoCountLoader().getPhotoCount(orderStatusId);
    }

    @Override
    public List<LabelEntry> listOrderPhotoInfos(Long orderStatusId, Object... statuses) {
        return new OrderSummaryLoader().loadFeatures(orderStatusId, statuses);
    }

    public int countPhotosByPath(String path) {
        // Counting photo rows by path lets deletePhotoFile tell whether a file on disk is shared.
        if (photoPathCountQuery == null) {
            QueryBuilder builder = daoSession.getOrderStatusPhotoDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.path, "=?", (Serializable) null), new WhereCondition[0]);
            photoPathCountQuery = builder.buildCount();
        }
        CountQuery<RecordEntity> query = photoPathCountQuery.forCurrentThread();
        query.setParameter(0, path);
        return (int) query.count();
    }

    @Override
    public int countOrderStatuses(int state, Object... statusCodes) {
        QueryBuilder builder = daoSession.getOrderStatusDao().queryBuilder();
        // The state is bound directly and the count query is built fresh, since the IN list length
        // varies.
        builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.status, "=?", Integer.valueOf(state)),
                new WhereCondition[]{OrderStatusDao.Properties.type.in(statusCodes)});
        return (int) builder.buildCount().count();
    }

    @Override
    public Observable<MediaItem> findOrdersByNumber(String number, Object... orderStatuses) {
        QueryBuilder builder = daoSession.getOrderDao().queryBuilder();
        // Three conditions joined by AND: number equal to cadisId, row id not in ORDER_STATUS's
        // order id column, and type in the given list.
        builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.cadisId, "=?", number),
                new WhereCondition[]{new WhereCondition.StringCondition(ORDER_NOT_IN_STATUS_CLAUSE), OrderDao.Properties.type.in(orderStatuses)});
        Query<Order> query = builder.build();
        // Binds the same number again to placeholder 0, the value it already holds.
        query.setParameter(0, number);
        return QueryMappers.queryOrders(query);
    }

    private void removePackageStatuses(List<Long> orderStatusIds) {
        QueryBuilder statusBuilder = daoSession.getPackageStatusDao().queryBuilder();
        // Both deletes filter on orderStatusId directly, so neither depends on the other having
        // run first.
        statusBuilder.where(PackageStatusDao.Properties.orderStatusId.in(orderStatusIds.toArray()), new WhereCondition[0]);
        statusBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder photoBuilder = daoSession.getPackageStatusPhotoDao().queryBuilder();
        photoBuilder.where(PackageStatusPhotoDao.Properties.orderStatusId.in(orderStatusIds.toArray()), new WhereCondition[0]);
        photoBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private void removeLoadingEquipment(List<Long> orderStatusIds) {
        // Removes the loading equipment status rows and their deviation rows that belong to the
        // given order status ids.
        QueryBuilder statusBuilder = daoSession.getLoadingEquipmentStatusDao().queryBuilder();
        statusBuilder.where(LoadingEquipmentStatusDao.Properties.OrderStatusId.in(orderStatusIds.toArray()),
                new WhereCondition[0]);
        statusBuilder.buildDelete().executeDeleteWithoutDetachingEntities();

        QueryBuilder deviationBuilder = daoSession.getLoadingEquipmentStatusDeviationDao().queryBuilder();
        deviationBuilder.where(
                LoadingEquipmentStatusDeviationDao.Properties.OrderStatusId.in(orderStatusIds.toArray()),
                new WhereCondition[0]);
        deviationBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    private String buildOrdersWhereClause(Object... statuses) {
        // The reference is compared with ORDER_STATUS's cadisId, and only statuses 1 and 2 count.
        // Matching orders are those whose cadisId equals a status row's orderNumber.
        String statement = "WHERE " + OrderDao.Properties.cadisId.columnName + " IN  ( SELECT "
                + OrderStatusDao.Properties.orderNumber.columnName + " FROM ORDER_STATUS WHERE "
                + OrderStatusDao.Properties.status.columnName + " IN (1,2 ) AND "
                + OrderStatusDao.Properties.cadisId.columnName + "=? )";

        // With no statuses, the type filter is left out rather than written as an empty IN list.
        // Two statuses add "AND type IN(" plus two placeholders and ")".
        if (statuses.length > 0) {
            statement = statement + " AND " + OrderDao.Properties.type.columnName + " IN("
                    + SqlPlaceholders.placeholders(statuses.length) + ")";
        }
        return statement;
    }

    private String buildLatestOrdersWhereClause(Object... statuses) {
        // The MAX subquery keeps the newest row per cadisId among rows whose either shipment
        // number equals the search term.
        String statement = " WHERE " + OrderDao.Properties.id.columnName + " IN  (SELECT MAX ("
                + OrderDao.Properties.id.columnName + ") FROM ORDERS WHERE ("
                + OrderDao.Properties.sendungsNrVSped.columnName + "=? OR "
                + OrderDao.Properties.sendungsNrESped.columnName + "=?)";
        // The type filter goes inside the subquery before GROUP BY, so the newest row is chosen
        // among rows of the given types only.
        if (statuses.length > 0) {
            statement = statement + " AND " + OrderDao.Properties.type.columnName + " IN("
                    + SqlPlaceholders.placeholders(statuses.length) + ")";
        }
        statement = statement + " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")";
        return statement;
    }

    @Override
    public List<MediaItem> findOrdersByIds(List<Long> orderIds) {
        if (ordersByIdsQuery == null) {
            ordersByIdsQuery = daoSession
                    .getOrderDao()
                    .queryRawCreate(LATEST_ORDERS_IN_STATUS_CLAUSE, new Object[]{0});
        }
        List<MediaItem> recordEntities = new ArrayList<>();
        for (Long orderId : orderIds) {
            // Each id is bound as the stop id. The rows for every id are appended in input order,
            // so two stops give their results one after the other in a single list.
            Query<Order> query = ordersByIdsQuery.forCurrentThread();
            query.setParameter(0, orderId);
            for (Order entity : query.list()) {
                recordEntities.add(EntityMapper.toMediaItem(entity));
            }
        }
        return recordEntities;
    }

    private static final String LATEST_ORDERS_IN_STATUS_CLAUSE
            = " WHERE " + OrderDao.Properties.id.columnName
                        + " IN  (SELECT MAX ("
                        + OrderDao.Properties.id.columnName
                        + ") FROM ORDERS"
                        + " WHERE " + OrderDao.Properties.stopId.columnName + "=?"
                        + " AND " + OrderDao.Properties.parked.columnName + "!=1"
                        + "  AND " + OrderDao.Properties.type.columnName + "=2"
                        + " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"
                        + " AND (" + OrderDao.Properties.cadisId.columnName + " IN"
                            + " ( SELECT " + OrderStatusDao.Properties.orderNumber.columnName
                            + " FROM ORDER_STATUS)" + " OR " + OrderDao.Properties.cadisId.columnName
                            + " IN ( SELECT " + OrderStatusDao.Properties.orderNumber.columnName
                            + " FROM ORDER_STATUS" + " WHERE " + OrderStatusDao.Properties.status
                                .columnName
                            + " IN(1,2))" + ")";

    // The scanned order selection's names (OrderSelectionPresenter3): the orders with these row
    // ids, loaded one by one as OrderMapper3 loads them, and an order's coordinates.

    public Observable<MediaItem> getOrders(List<Long> orderIds) {
        // Runs one primary key load per id and keeps the input order.
        List<MediaItem> orders = new ArrayList<>();
        for (Long orderId : orderIds) {
            orders.add(getOrder(orderId.longValue()));
        }
        return Observable.from(orders);
    }

    /**
     * The scanned order selection's name: the order's coordinates, the event row under the order's
     * row id (as OrderStateUpdater reads them).
     */
    public MeasurementSpec getMeasurement(Long rowId) {
        // rowId is unboxed, so a null id throws NullPointerException before the lookup.
        return new GeoCoordinateRepository().getByKey(rowId.longValue());
    }

    /**
     * The order detail loaders' re-resolution (ItemFetchTask, ItemLookup): the newest order row
     * with this number (the order's path) and delivery date (its thumbnail), null when none is.
     */
    @Override
    public MediaItem findItem(String number, LocalDateTimeValue deliveryDate) {
        // Lists every row with this number, newest id first, so the first row whose date matches
        // is the newest one.
        QueryBuilder builder = daoSession.getOrderDao().queryBuilder();
        builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.cadisId, "=?", number), new WhereCondition[0]);
        builder.orderDesc(OrderDao.Properties.id);
        for (Order entity : (List<Order>) builder.list()) {
            MediaItem order = EntityMapper.toMediaItem(entity);
            // Objects.equals lets a null delivery date match a row whose thumbnail is also null.
            // For example, for rows with ids 9 and 4 where only row 4 matches, row 4 is returned.
            if (java.util.Objects.equals(order.getThumbnail(), deliveryDate)) {
                return order;
            }
        }
        return null;
    }
}
