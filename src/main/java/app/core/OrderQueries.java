/*
 * Answers order lookups and counts on the ORDERS table through greenDAO, treating the row with the
 * highest id in each cadisId group as that order's current version. Single-result and stream
 * lookups use raw WHERE clauses whose queries are created on first use, kept in fields and copied
 * per thread with forCurrentThread before parameters are bound. Counts and lookups with
 * variable-length IN lists are built fresh on every call. Results go out as MediaItem values
 * through EntityMapper, as observables through QueryMappers, or as counts narrowed from long to
 * int.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderStatusDao;
import app.core.Observable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class OrderQueries implements DataStore2.ActionRepository {

    /**
     * Latest order for one stop and one cadisId: the first ? takes the stop id, the second the
     * cadisId, so at most one MAX remains. Example: ids 4 and 9 share cadisId X at stop 2, so only
     * row 9 matches.
     */
    private static final String latestOrderByStatusClause = " WHERE " + OrderDao.Properties.id.columnName +
            " IN (SELECT MAX (" + OrderDao.Properties.id.columnName + ") FROM ORDERS WHERE " +
            OrderDao.Properties.stopId.columnName + "=? AND " + OrderDao.Properties.cadisId.columnName +
            "=? GROUP BY " + OrderDao.Properties.cadisId.columnName + ")";

    /**
     * Latest order of every cadisId at the stop bound to the single ?, one row per cadisId group.
     */
    private static final String latestOrderClause = " WHERE " + OrderDao.Properties.id.columnName +
            " IN (SELECT MAX (" + OrderDao.Properties.id.columnName + ") FROM ORDERS WHERE " +
            OrderDao.Properties.stopId.columnName + "=? GROUP BY " + OrderDao.Properties.cadisId.columnName + ")";

    /**
     * Latest order of the cadisId bound to the ?; grouping by the already filtered column leaves a
     * single MAX, so unique() can be used on it.
     */
    private static final String latestOrderByOrderClause = " WHERE " + OrderDao.Properties.id.columnName +
            " IN (SELECT MAX (" + OrderDao.Properties.id.columnName + ") FROM ORDERS WHERE " +
            OrderDao.Properties.cadisId.columnName + "=? GROUP BY " + OrderDao.Properties.cadisId.columnName + ")";

    /**
     * Resolved once per instance from the shared session; the status-range and user lookups fetch
     * the order DAO from the session again instead of using this field.
     */
    private final OrderDao orderDao = DaoManager.INSTANCE.getDaoSession().getOrderDao();

    /**
     * Created lazily from latestOrderClause by getOrdersByStatusCache and reused by later calls.
     */
    private Query<Order> cachedOrderByIdQuery;

    /**
     * Created lazily from latestOrderByStatusClause by getOrderByIdAndStop.
     */
    private Query<Order> cachedOrderByStatusQuery;

    /**
     * Created lazily from latestOrderByOrderClause by getOrdersByStatusRange.
     */
    private Query<Order> cachedOrderByStatusesQuery;

    @Override
    public Observable<MediaItem> getOrdersByStatusCache(long stopId) {
        // Only the first call creates the query; the single 0 argument matches the one ? in the
        // clause and is overwritten by setParameter on each call.
        if (cachedOrderByIdQuery == null) {
            cachedOrderByIdQuery = orderDao.queryRawCreate(latestOrderClause, 0);

        }

        // copy of the cached query bound to the current thread
        Query<Order> query = cachedOrderByIdQuery.forCurrentThread();

        // Binding on the thread copy leaves the cached query untouched, so callers on other
        // threads do not see this stop id.
        query.setParameter(0, stopId);

        // Emits the latest order of each cadisId at the stop, one MediaItem per group.
        return QueryMappers.observeMediaItems(query);
    }

    @Override
    public int countOrdersForStop(long containerId) {
        // Counts cadisId groups at the stop, so several versions of one order count once; the id
        // is written into the SQL text directly and the long count is cast to int.
        return (int) orderDao.queryBuilder()
                .where(new WhereCondition.StringCondition(OrderDao.Properties.id.columnName + " IN (SELECT MAX (" + OrderDao.Properties.id.columnName +
                        ") FROM ORDERS WHERE " + OrderDao.Properties.stopId.columnName + "=" + containerId +
                        " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"))
                .buildCount().count();
    }

    @Override
    public int countOrdersExcludingStatuses(long stopId) {
        // Both conditions must hold: the row is its cadisId's latest at the stop, and the cadisId
        // has at least one ORDER_STATUS row whose status is not 5. Example: a cadisId with status
        // rows 5 and 3 counts, one with only a 5 row or with no status row does not.
        return (int) orderDao.queryBuilder()
                .where(new WhereCondition.StringCondition(OrderDao.Properties.id.columnName + " IN (SELECT MAX (" + OrderDao.Properties.id.columnName +
                        ") FROM ORDERS WHERE " + OrderDao.Properties.stopId.columnName + "=" + stopId +
                        " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"),
                        new WhereCondition.StringCondition(OrderDao.Properties.cadisId.columnName + " IN (SELECT " + OrderStatusDao.Properties.cadisId.columnName +
                                " FROM ORDER_STATUS WHERE " + OrderStatusDao.Properties.status.columnName + " NOT IN(5))"))
                .buildCount().count();
    }

    @Override
    public int countOrdersExcludingIds(long stopId, Object... ids) {
        // Keeps latest orders at the stop whose own status column is NULL or outside ids;
        // TextUtils.join separates the ids with commas, so ids 5 and 6 give NOT IN (5,6). The IS
        // NULL test is needed because NOT IN never matches a NULL status.
        return (int) orderDao.queryBuilder()
                .where(new WhereCondition.StringCondition("(" + OrderDao.Properties.status.columnName + " IS NULL OR " + OrderDao.Properties.status.columnName +
                        " NOT IN (" + TextUtils.join(",", ids ) + "))"),
                        new WhereCondition.StringCondition(OrderDao.Properties.id.columnName + " IN (SELECT MAX (" + OrderDao.Properties.id.columnName +
                                ") FROM ORDERS WHERE " + OrderDao.Properties.stopId.columnName + "=" + stopId +
                                " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"))
                .buildCount().count();
    }

    @Override
    public int countOrdersExcludingStatusSixFive(long stopId) {

        // Same as countOrdersExcludingStatuses, except the cadisId needs a status row whose status
        // is neither 6 nor 5.
        return (int) orderDao.queryBuilder()
                .where(new WhereCondition.StringCondition(OrderDao.Properties.id.columnName + " IN (SELECT MAX (" + OrderDao.Properties.id.columnName +
                        ") FROM ORDERS WHERE " + OrderDao.Properties.stopId.columnName + "=" + stopId +
                        " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"),
                        new WhereCondition.StringCondition(OrderDao.Properties.cadisId.columnName + " IN (SELECT " + OrderStatusDao.Properties.cadisId.columnName +
                                " FROM ORDER_STATUS WHERE " + OrderStatusDao.Properties.status.columnName + " NOT IN(6, 5))"))
                .buildCount().count();
    }

    @Override
    public MediaItem getOrderByIdAndStop(long stopId, String cadisId) {
        // Created once with two arguments matching the stop id and cadisId markers, in that order.
        if (cachedOrderByStatusQuery == null) {
            cachedOrderByStatusQuery = orderDao.queryRawCreate(latestOrderByStatusClause, 0, 0);

        }

        Query<Order> query = cachedOrderByStatusQuery.forCurrentThread();

        // Indexes follow the order of ? in latestOrderByStatusClause: 0 is the stop id, 1 the
        // cadisId.
        query.setParameter(0, stopId);
        query.setParameter(1, cadisId);

        // unique() gives the one latest order or null when the stop has none for that cadisId;
        // EntityMapper turns the result into a MediaItem.
        return EntityMapper.toMediaItem(query.unique());
    }

    @Override
    public MediaItem getOrdersByStatusRange(String cadisId) {
        // Built on the first call from a DAO looked up through the session rather than the
        // orderDao field.
        if (cachedOrderByStatusesQuery == null) {
            cachedOrderByStatusesQuery = DaoManager.INSTANCE.getDaoSession()
                    .getOrderDao().queryRawCreate(latestOrderByOrderClause, 0);
        }

        Query<Order> query = cachedOrderByStatusesQuery.forCurrentThread();

        // The only filter is the cadisId, so the newest order is returned regardless of stop or
        // status.
        query.setParameter(0, cadisId);

        return EntityMapper.toMediaItem(query.unique());
    }

    @Override
    public Observable<MediaItem> getOrdersForUser(String trackingId, Object... types) {

        // Argument order must follow the clause: the tracking id twice for the two shipment-number
        // columns, then the types in the order of the IN list.
        List<Object> args = new ArrayList<>();
        args.add(trackingId);
        args.add(trackingId);
        Collections.addAll(args, types);

        // A new query is created on every call because the number of IN markers depends on how
        // many types are passed.
        Query<Order> orders = DaoManager.INSTANCE.getDaoSession().getOrderDao().queryRawCreateListArgs(
                buildOrdersForUserClause(types), args
        );
        Query<Order> query = orders.forCurrentThread();
        return QueryMappers.observeMediaItems(query);
    }

    private String buildOrdersForUserClause(Object... types) {
        // Latest order per cadisId among orders whose sendungsNrVSped or sendungsNrESped equals
        // the tracking id.
        String clause = " WHERE " + OrderDao.Properties.id.columnName + " IN  (SELECT MAX (" +
                OrderDao.Properties.id.columnName + ") FROM ORDERS WHERE (" + OrderDao.Properties.sendungsNrVSped.columnName +
                "=? OR " + OrderDao.Properties.sendungsNrESped.columnName + "=?)";

        // With no types the type filter is left out and orders of every type are grouped.
        if (types.length > 0) {
            clause += " AND " + OrderDao.Properties.type.columnName
                    + " IN(" + SqlPlaceholders.placeholders(types.length) + ") ";

        }

        // After grouping, only orders whose cadisId has an ORDER_STATUS row with status 6 or one
        // with status 5 are kept.
        clause += "GROUP BY " + OrderDao.Properties.cadisId.columnName + ") AND (" +
                OrderDao.Properties.cadisId.columnName + " IN ( SELECT " +
                OrderStatusDao.Properties.cadisId.columnName + " FROM ORDER_STATUS WHERE " +
                OrderStatusDao.Properties.status.columnName + "=6) OR " +
                OrderDao.Properties.cadisId.columnName + " IN ( SELECT " +
                OrderStatusDao.Properties.cadisId.columnName + " FROM ORDER_STATUS WHERE " +
                OrderStatusDao.Properties.status.columnName + "=5))";

        return clause;
    }

    @Override
    public Observable<MediaItem> getOrdersForUserExcluded(String trackingId, Object... types) {

        // Same argument layout and per-call query creation as getOrdersForUser; only the status
        // filter in the clause differs.
        List<Object> args = new ArrayList<>();
        args.add(trackingId);
        args.add(trackingId);
        Collections.addAll(args, types);

        Query<Order> orders = DaoManager.INSTANCE.getDaoSession().getOrderDao().queryRawCreateListArgs(
                buildExcludedOrdersClause(types), args
        );
        Query<Order> query = orders.forCurrentThread();
        return QueryMappers.observeMediaItems(query);
    }

    @Override
    public Observable<MediaItem> getOrdersAfter(String stopId, Long orderId, String trackingId, Object... statuses) {
        // Built fresh each call since the IN list grows with statuses; the conditions are ANDed:
        // matching cadisStopId and cadisId, id strictly above orderId, and type among statuses.
        QueryBuilder<Order> query = orderDao.queryBuilder();
        // adds the conditions to the builder's where clause
        query.where(new WhereCondition.PropertyCondition(OrderDao.Properties.cadisStopId, "=?", stopId),
                new WhereCondition.PropertyCondition(OrderDao.Properties.cadisId, "=?", trackingId),
                new WhereCondition.PropertyCondition(OrderDao.Properties.id, ">?", orderId),
                OrderDao.Properties.type.in(statuses));

        // Ascending id emits the later orders in increasing id. Example: orderId 10 with matching
        // ids 12 and 11 emits 11 then 12.
        query.orderAsc(OrderDao.Properties.id);

        return QueryMappers.observeMediaItems(query.build());
    }

    private String buildExcludedOrdersClause(Object... types) {
        // Same latest-per-cadisId selection by tracking id and optional types as
        // buildOrdersForUserClause.
        String clause = " WHERE " + OrderDao.Properties.id.columnName + " IN  (SELECT MAX (" +
                OrderDao.Properties.id.columnName + ") FROM ORDERS WHERE (" + OrderDao.Properties.sendungsNrVSped.columnName +
                "=? OR " + OrderDao.Properties.sendungsNrESped.columnName + "=?)";

        if (types.length > 0) {
            clause += " AND " + OrderDao.Properties.type.columnName
                    + " IN(" + SqlPlaceholders.placeholders(types.length) + ") ";

        }

        // Keeps groups whose cadisId has no ORDER_STATUS row at all, or has a row with status 0,
        // or has a row with status 4.
        clause += "GROUP BY " + OrderDao.Properties.cadisId.columnName + ") AND (" +
                OrderDao.Properties.cadisId.columnName + " NOT IN ( SELECT " +
                OrderStatusDao.Properties.cadisId.columnName +  " FROM ORDER_STATUS) OR " +
                OrderDao.Properties.cadisId.columnName + " IN ( SELECT " +
                OrderStatusDao.Properties.cadisId.columnName + " FROM ORDER_STATUS WHERE " +
                OrderStatusDao.Properties.status.columnName + "=0) OR " +
                OrderDao.Properties.cadisId.columnName + " IN ( SELECT " +
                OrderStatusDao.Properties.cadisId.columnName + " FROM ORDER_STATUS WHERE " +
                OrderStatusDao.Properties.status.columnName + "=4))";

        return clause;
    }

}
