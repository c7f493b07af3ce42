/*
 * Serves counts and lookups over stops, orders, order statuses and stop statuses for
 * DataStore2.ItemStore. Scalar counts run raw SQL on the session database, read the first column
 * of the first cursor row and close the cursor in finally. Row lookups use greenDAO queries that
 * are built on the first call, cached in fields and copied per thread with forCurrentThread before
 * parameters are bound. Several clauses take an order's current row as the highest id in its
 * cadisId group, and rows leave through EntityMapper for single results or QueryMappers for
 * observables.
 */
package app.core;

import android.database.Cursor;

import java.io.Serializable;

import kam.android.lima.daos.ContainerDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.UserScheduleDao;
import app.core.Observable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;

public class StopQueries implements DataStore2.ItemStore {

    /**
     * Matches stops whose rowId appears in no STOP_STATUS row.
     */
    private static final String unassignedStopClause = "( " + StopDao.Properties.rowId.columnName +
            " NOT IN (SELECT " + StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS) )";

    /**
     * Matches stops having a STOP_STATUS row for the same rowId with workingState 4; the inner
     * equality ties the subquery to the outer stop row.
     */
    private static final String stopInStatusClause = "(" + StopDao.Properties.rowId.columnName +
            " IN (SELECT " + StopStatusDao.Properties.stopId.columnName + " FROM STOP_STATUS WHERE " +
            StopDao.Properties.rowId.columnName + "=" + StopStatusDao.Properties.stopId.columnName +
            " AND " + StopStatusDao.Properties.workingState.columnName + "=4))";

    /**
     * Newest order row for the cadisId bound to the single ?.
     */
    private static final String latestOrderClause = " WHERE " + OrderDao.Properties.id.columnName +
            " IN (SELECT MAX (" + OrderDao.Properties.id.columnName +
            ") FROM ORDERS WHERE " + OrderDao.Properties.cadisId.columnName +
            "=? GROUP BY " + OrderDao.Properties.cadisId.columnName + ")";

    /**
     * A complete statement rather than a WHERE clause, so it runs through rawQuery: counts the
     * newest order of each cadisId at the stop in the first ? whose changeIndicator differs from
     * the second ?.
     */
    private static final String latestOrderStatusClause = "SELECT COUNT(1) FROM ORDERS WHERE " + OrderDao.Properties.id.columnName +
            " IN (SELECT MAX (" + OrderDao.Properties.id.columnName +
            ") FROM ORDERS WHERE " + OrderDao.Properties.stopId.columnName +
            "=? GROUP BY " + OrderDao.Properties.cadisId.columnName + ") AND " +
            OrderDao.Properties.changeIndicator.columnName + "!=? ";

    /**
     * Counts distinct cadisIds among all order rows of the stop, so older rows of the same order
     * add nothing.
     */
    private static final String distinctOrderCountQuery = "SELECT COUNT (DISTINCT ORDERS." + OrderDao.Properties.cadisId.columnName +
            ") FROM ORDERS WHERE ORDERS." + OrderDao.Properties.stopId.columnName + "=?";

    /**
     * Status rows attached to the newest order of a cadisId; grouping by the filtered cadisId
     * makes the subquery return at most one id, so the = compares against a single value.
     */
    private static final String orderStatusCountClause = " WHERE " + OrderStatusDao.Properties.orderId.columnName +
            " = (SELECT MAX (" + OrderDao.Properties.id.columnName +
            ") FROM ORDERS WHERE " + OrderDao.Properties.cadisId.columnName +
            "=? GROUP BY " + OrderDao.Properties.cadisId.columnName + ")";

    /**
     * If several ORDER_STATUS rows hold the status, id is compared with every row the subquery
     * returns.
     */
    private static final String orderStatusClause = " WHERE " + OrderStatusDao.Properties.cadisId.columnName +
            "=? AND  ( " + OrderDao.Properties.id.columnName +
            " IN ( SELECT " + OrderStatusDao.Properties.orderId.columnName + " FROM ORDER_STATUS WHERE " +
            OrderStatusDao.Properties.status.columnName + "=? ) )";

    /**
     * Orders of one cadisId whose changeIndicator differs from the first ? and which either have a
     * status row with the third ? as status or have no status row at all. T is greenDAO's alias
     * for the ORDERS table in raw queries, so orderId=T.id ties each status row to the outer
     * order.
     */
    private static final String previousOrderStatusClause = " WHERE  " + OrderDao.Properties.changeIndicator.columnName + "!=? AND " +
            OrderDao.Properties.cadisId.columnName + "=? AND (" + OrderDao.Properties.id.columnName +
            " IN  ( SELECT " + OrderStatusDao.Properties.orderId.columnName + " FROM ORDER_STATUS WHERE " + OrderStatusDao.Properties.orderId.columnName + "=T." +
            OrderDao.Properties.id.columnName + " AND " + OrderStatusDao.Properties.status.columnName + "=? ) OR " +
            OrderDao.Properties.id.columnName + " NOT IN ( SELECT " + OrderStatusDao.Properties.orderId.columnName + " FROM ORDER_STATUS ))";

    private static final String maxUserScheduleQuery = "SELECT MAX(" + UserScheduleDao.Properties.Sequence.columnName + ") FROM USER_SCHEDULE";

    /**
     * Highest CONTAINER sequence, read by getNextOrderSequence.
     */
    private static final String maxContainerQuery = "SELECT MAX(" + ContainerDao.Properties.sequence.columnName + ") FROM CONTAINER";

    /**
     * Each cached query below is built by the first call of its method and reused; methods bind
     * parameters only on the forCurrentThread copy, so the shared instance keeps its initial
     * values.
     */
    private Query<Order> cachedStopsByOrderQuery;

    private Query<StopEntity> cachedStopsByStatusQuery;

    private Query<OrderStatus> cachedOrderStatusQuery;

    private Query<Order> cachedStopsByOrderAndStatusQuery;

    private Query<StopEntity> cachedStopsWithStatusQuery;

    private Query<StopStatus> cachedStopStatusQuery;

    private Query<OrderStatus> cachedOrderStatusByIdQuery;

    private Query<Order> cachedStopsNotInStatusQuery;

    /**
     * A count query rather than a list query; used by sumStopDuration.
     */
    private CountQuery<StopEntity> cachedMaxStopQuery;

    private Query<OrderStatus> cachedOrderStatusListQuery;

    @Override
    public int countDistinctOrders(Long containerId) {
        Cursor orderCursor = null;

        int numberOfOrders = 0;

        try {
            // The container id is passed as text for the stop ? in distinctOrderCountQuery.
            orderCursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(distinctOrderCountQuery,
                    new String[]{String.valueOf(containerId)});
            // A cursor without a row leaves the count at 0.
            if (orderCursor.moveToFirst()) {
                numberOfOrders = orderCursor.getInt(0);
            }

        } finally {
            // Runs even when rawQuery or getInt throws; a cursor that was never assigned is
            // skipped.
            if (orderCursor != null) orderCursor.close();
        }

        return numberOfOrders;
    }

    @Override
    public int countOrdersInStatus5(Long stopId) {
        Cursor statusCursor = null;

        int numberOfOrdersInStatus = 0;

        try {
            // Binds the stop id and "5", so orders whose newest row has changeIndicator 5 are left
            // out. Example: newest rows with indicators 5, 2 and 3 give 2.
            statusCursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(latestOrderStatusClause,
                    new String[]{String.valueOf(stopId), "5"});
            if (statusCursor.moveToFirst()) {
                numberOfOrdersInStatus = statusCursor.getInt(0);
            }

        } finally {
            if (statusCursor != null) statusCursor.close();
        }

        return numberOfOrdersInStatus;
    }

    @Override
    public int countOrdersInStatus6(Long stopId) {
        Cursor statusCursor = null;

        int numberOfOrdersInStatus = 0;

        try {
            // Same count, with 6 as the changeIndicator that is left out.
            statusCursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(latestOrderStatusClause,
                    new String[]{String.valueOf(stopId), "6"});
            if (statusCursor.moveToFirst()) {
                numberOfOrdersInStatus = statusCursor.getInt(0);
            }

        } finally {
            if (statusCursor != null) statusCursor.close();
        }

        return numberOfOrdersInStatus;
    }

    @Override
    public MediaItem getStopsByOrderId(String cadisId) {

        // Created once from latestOrderClause; its only marker is the cadisId.
        if (cachedStopsByOrderQuery == null) {
            cachedStopsByOrderQuery = DaoManager.INSTANCE.getDaoSession()
                    .getOrderDao().queryRawCreate(latestOrderClause, 0);
        }

        // copy of the cached query bound to the current thread
        Query<Order> query = cachedStopsByOrderQuery.forCurrentThread();

        query.setParameter(0, cadisId);
        // When the cadisId has no order, unique() returns null and that is what EntityMapper
        // receives.
        return EntityMapper.toMediaItem(query.unique());
    }

    @Override
    public Observable<Stop> getStopsByOrderAndStatus(String stopId, int key) {
        // The builder runs only on the first call, so the values given then fix only the query's
        // shape; every call rebinds both markers below.
        if (cachedStopsByStatusQuery == null) {
            QueryBuilder<StopEntity> stopsByStatusQueryBuilder = DaoManager.INSTANCE.getDaoSession()
                    .getStopDao().queryBuilder();
            // adds the conditions to the builder's where clause
            stopsByStatusQueryBuilder.where(new WhereCondition.PropertyCondition(StopDao.Properties.cadisId, "=?", stopId),
                    new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", key),
                    new WhereCondition.StringCondition(unassignedStopClause));

            cachedStopsByStatusQuery = stopsByStatusQueryBuilder.build();
        }

        Query<StopEntity> query = cachedStopsByStatusQuery.forCurrentThread();
        // Index 0 is the cadisId and index 1 the type; the unassigned-stop clause has no marker of
        // its own.
        query.setParameter(0, stopId);
        query.setParameter(1, key);
        return QueryMappers.observeStops(query);
    }

    @Override
    public MediaItem countStopsByOrderAndStatus(String orderId, int status) {
        // Raw clause over ORDERS with two markers: cadisId first, then status.
        if (cachedStopsByOrderAndStatusQuery == null) {
            cachedStopsByOrderAndStatusQuery = DaoManager.INSTANCE.getDaoSession()
                    .getOrderDao()
                    .queryRawCreate(orderStatusClause, 0, 0);
        }

        Query<Order> query = cachedStopsByOrderAndStatusQuery.forCurrentThread();

        query.setParameter(0, orderId);
        query.setParameter(1, status);

        // Returns the order of that cadisId that has a status row with the given status, through
        // unique().
        return EntityMapper.toMediaItem(query.unique());
    }

    @Override
    public Reservation getStopsByOrderStatuses(String orderId, Object... statuses) {
        // Built anew every call because the IN list grows with the number of statuses, which a
        // cached query could not follow.
        QueryBuilder<OrderStatus> ordersByStatusQueryBuilder = DaoManager.INSTANCE.getDaoSession()
                .getOrderStatusDao().queryBuilder();
        ordersByStatusQueryBuilder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.cadisId, "=?", orderId),
                OrderStatusDao.Properties.status.in(statuses));

        // unique() takes the single status row of the cadisId whose status is among statuses.
        return EntityMapper.toReservation(ordersByStatusQueryBuilder.build().unique());
    }

    @Override
    public Observable<Stop> getStopsWithStatus(String cadisId, int containerId) {
        // Same caching and parameter order as getStopsByOrderAndStatus, but the string clause
        // keeps only stops in workingState 4.
        if (cachedStopsWithStatusQuery == null) {
            QueryBuilder<StopEntity> statusQueryBuilder = DaoManager.INSTANCE.getDaoSession()
                    .getStopDao().queryBuilder();
            statusQueryBuilder.where(new WhereCondition.PropertyCondition(StopDao.Properties.cadisId, "=?", cadisId),
                    new WhereCondition.PropertyCondition(StopDao.Properties.type, "=?", containerId),
                    new WhereCondition.StringCondition(stopInStatusClause));

            cachedStopsWithStatusQuery = statusQueryBuilder.build();
        }

        Query<StopEntity> query = cachedStopsWithStatusQuery.forCurrentThread();

        query.setParameter(0, cadisId);
        query.setParameter(1, containerId);
        return QueryMappers.observeStops(query);
    }

    @Override
    public Reservation getOrderStatusByOrderId(String cadisId) {
        // Created once from orderStatusCountClause; the cadisId is its only marker.
        if (cachedOrderStatusQuery == null) {
            cachedOrderStatusQuery = DaoManager.INSTANCE.getDaoSession()
                    .getOrderStatusDao().queryRawCreate(orderStatusCountClause, 0);
        }

        Query<OrderStatus> query = cachedOrderStatusQuery.forCurrentThread();

        query.setParameter(0, cadisId);

        // Maps the status row of the cadisId's newest order, or the null that unique() gives when
        // there is none.
        return EntityMapper.toReservation(query.unique());
    }

    @Override
    public MediaItem getStopsInStatus5(String trackingId) {
        // Three markers in clause order: excluded changeIndicator, cadisId, required status.
        if (cachedStopsNotInStatusQuery == null) {
            cachedStopsNotInStatusQuery = DaoManager.INSTANCE.getDaoSession()
                    .getOrderDao().queryRawCreate(previousOrderStatusClause, 0, 0, 0);
        }

        Query<Order> query = cachedStopsNotInStatusQuery.forCurrentThread();

        // Binds changeIndicator other than 5, the tracking id as cadisId and status 0, so the
        // match is an order not marked 5 that either has status 0 or has no status row.
        query.setParameter(0, 5);
        query.setParameter(1, trackingId);
        query.setParameter(2, 0);

        return EntityMapper.toMediaItem(query.unique());
    }

    @Override
    public Reservation getOrderStatusesByStop(long stopId) {
        if (cachedOrderStatusByIdQuery == null) {
            QueryBuilder<OrderStatus> statusQueryBuilder = DaoManager.INSTANCE.getDaoSession()
                    .getOrderStatusDao().queryBuilder();

            // The null in the condition is replaced on each call by setParameter(0, ...), which
            // filters ORDER_STATUS by orderId using the stopId argument.
            statusQueryBuilder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderId, "=?", (Serializable) null));

            cachedOrderStatusByIdQuery = statusQueryBuilder.build();
        }

        Query<OrderStatus> query = cachedOrderStatusByIdQuery.forCurrentThread();

        query.setParameter(0, stopId);
        return EntityMapper.toReservation(query.unique());
    }

    @Override
    public OptionalRecord getStopStatusById(long stopId) {
        if (cachedStopStatusQuery == null) {
            QueryBuilder<StopStatus> statusQueryBuilder = DaoManager.INSTANCE.getDaoSession()
                    .getStopStatusDao().queryBuilder();

            // Filters STOP_STATUS by stopId; the single match, or null from unique(), goes to
            // EntityMapper.toOptionalRecord.
            statusQueryBuilder.where(new WhereCondition.PropertyCondition(StopStatusDao.Properties.stopId, "=?", (Serializable) null));

            cachedStopStatusQuery = statusQueryBuilder.build();
        }

        Query<StopStatus> query = cachedStopStatusQuery.forCurrentThread();

        query.setParameter(0, stopId);
        return EntityMapper.toOptionalRecord(query.unique());
    }

    @Override
    public int getNextOrderSequence() {
        Cursor cursor = null;

        try {
            cursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(maxContainerQuery, null);

            if (cursor.moveToFirst()) {
                // Adds 1 to the largest CONTAINER sequence. Example: a largest sequence of 7
                // returns 8.
                return cursor.getInt(0) + 1;
            }
        } finally {
            if (cursor != null) cursor.close();
        }

        // Reached only when the cursor has no row.
        return 0;
    }

    @Override
    public Observable<Reservation> getOrderStatusesByOrderId(Long orderId) {
        if (cachedOrderStatusListQuery == null) {
            QueryBuilder<OrderStatus> statusQueryBuilder = DaoManager.INSTANCE.getDaoSession()
                    .getOrderStatusDao().queryBuilder();

            statusQueryBuilder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderId, "=?", (Serializable) null));

            cachedOrderStatusListQuery = statusQueryBuilder.build();
        }

        Query<OrderStatus> query = cachedOrderStatusListQuery.forCurrentThread();

        query.setParameter(0, orderId);
        // Unlike getOrderStatusesByStop, this emits every status row of the order instead of a
        // single one.
        return QueryMappers.observeReservations(query);
    }

    @Override
    public long sumStopDuration(Long containerId) {
        if (cachedMaxStopQuery == null) {
            QueryBuilder<StopEntity> maxStopQuery = DaoManager.INSTANCE.getDaoSession()
                    .getStopDao().queryBuilder();

            // Two markers: containerId at index 0 and, at index 1, the changeIndicator excluded
            // with <>.
            maxStopQuery.where(new WhereCondition.PropertyCondition(StopDao.Properties.containerId, "=?", (Serializable) null),
                    new WhereCondition.PropertyCondition(StopDao.Properties.changeIndicator, "<>?", (Serializable) null));

            // counting query over the matching stops
            cachedMaxStopQuery = maxStopQuery.buildCount();
        }

        CountQuery<StopEntity> query = cachedMaxStopQuery.forCurrentThread();

        query.setParameter(0, containerId);
        // Stops with changeIndicator 5 are left out and the result is the row count. Example: a
        // container whose stops have indicators 1, 5 and 2 returns 2.
        query.setParameter(1, 5);
        return query.count();
    }

}
