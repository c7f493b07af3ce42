/*
 * Serves DataStore2.OrderRepository from greenDAO. It gives stops that are not parked and whose
 * changeIndicator is not 0, the latest orders of a stop, an order count per stop, and the latest
 * order per stop for one cadis id. Prepared queries are cached in fields and used through
 * forCurrentThread copies, with the stop id bound as parameter 0. The two WHERE strings are raw
 * SQL that greenDAO appends to its own SELECT over ORDERS aliased T. Results become Observables
 * through QueryMappers, or by mapping each Order through ResultMapper.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.StopDao;
import app.core.Observable;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;

public class OrderQuery implements DataStore2.OrderRepository {

    // Newest order of each cadis id on a stop that has no status or a status whose state code is not 1
    private static final String latestOrderWhere = " WHERE " + OrderDao.Properties.id.columnName +
            " IN  (SELECT MAX (" + OrderDao.Properties.id.columnName + ") FROM ORDERS" +
            " WHERE " + OrderDao.Properties.stopId.columnName + "=? AND " +
            OrderDao.Properties.changeIndicator.columnName + "!=0 GROUP BY " +
            OrderDao.Properties.cadisId.columnName +
            ") AND (" + OrderDao.Properties.cadisId.columnName + " NOT IN ( SELECT " +
            OrderStatusDao.Properties.cadisId.columnName + " FROM " +
            "ORDER_STATUS)" +
            " OR " + OrderDao.Properties.cadisId.columnName + " IN (" +
            " SELECT " + OrderStatusDao.Properties.cadisId.columnName +
            " FROM ORDER_STATUS WHERE " + OrderStatusDao.Properties.stateCode.columnName + "!=1))";
    /**
     * Takes two parameters, the cadis id and the changeIndicator to leave out. The correlated
     * subquery picks, for each stop, the highest order id of that cadis id, and GROUP BY gives one
     * row per stop. The MAX ignores changeIndicator, so a stop whose newest order has the excluded
     * value yields no row.
     */
    private static final String latestOrderByStopWhere = " WHERE " +
            OrderDao.Properties.cadisId.columnName + "=?" +
            " AND " + OrderDao.Properties.changeIndicator.columnName + "!=?" +
            " AND " + OrderDao.Properties.id.columnName + "=( SELECT MAX (O." +  OrderDao.Properties.id.columnName + ") FROM ORDERS O WHERE O." +
            OrderDao.Properties.cadisId.columnName + "=T." + OrderDao.Properties.cadisId.columnName + " AND O." +
            OrderDao.Properties.stopId.columnName + "=T." + OrderDao.Properties.stopId.columnName +
            ") GROUP BY " + OrderDao.Properties.stopId.columnName;
    /**
     * The session is fetched once when the object is built; countOrdersForStop fetches it again
     * from DaoManager.
     */
    private final SchemaSession daoSession = DaoManager.INSTANCE.getDaoSession();
    private Query<Order> ordersStatement;
    private Query<StopEntity> stopsStatement;
    private CountQuery<Order> countStatement;

    @Override
    public Observable<Stop> observeStops() {
        if (stopsStatement == null) {
            final QueryBuilder builder = daoSession.getStopDao().queryBuilder();
            // first condition plus further conditions of the where clause
            builder.where(new WhereCondition.PropertyCondition(StopDao.Properties.changeIndicator, "<>?",
                    0), new WhereCondition[]
                            {new WhereCondition.PropertyCondition(StopDao.Properties.parked, "=?", false)});
            stopsStatement = builder.build();
        }
        // copy of the prepared query for the calling thread
        final Query<StopEntity> query2 = stopsStatement.forCurrentThread();
        return QueryMappers.queryStops(query2);
    }

    @Override
    public Observable<MediaItem> observeOrdersForStop(long stopId) {
        if (ordersStatement == null) {
            // The 0 is only an initial value for the stop id parameter, which is replaced on every
            // call.
            ordersStatement = daoSession.getOrderDao().queryRawCreate(latestOrderWhere, new Object[]{Integer.valueOf(0)});
        }
        final Query<Order> query = ordersStatement.forCurrentThread();
        query.setParameter(0, Long.valueOf(stopId));
        return QueryMappers.queryMediaItems(query);
    }

    @Override
    public int countOrdersForStop(long stopId) {
        if (countStatement == null) {
            final QueryBuilder builder =
                    DaoManager.INSTANCE.getDaoSession().getOrderDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(OrderDao.Properties.changeIndicator, "<>?", 0)});
            // Counts every order on the stop whose changeIndicator is not 0, not only the newest
            // per cadis id. Two orders sharing a cadis id count 2, while observeOrdersForStop
            // emits 1.
            countStatement = builder.buildCount();
        }
        final CountQuery<Order> query = countStatement.forCurrentThread();
        query.setParameter(0, Long.valueOf(stopId));
        // The long count is narrowed to int.
        return (int) query.count();
    }

    @Override
    public Observable<MediaItem> observeOrdersForStatus(String cadisId) {
        // String.valueOf turns a null id into the text "null". "0" is the changeIndicator value to
        // exclude.
        final String pending = String.valueOf(cadisId);
        final List<Order> orders = daoSession.getOrderDao().
                queryRaw(latestOrderByStopWhere, pending, "0");
        // The whole result list is loaded here, before anyone subscribes.
        final Observable recordObservable = Observable.create(new OnSubscribeFromIterable(orders));
        // Each Order is turned into a MediaItem through ResultMapper.
        return Observable.create(new OnSubscribeMap(recordObservable, new ResultMapper(this)));
    }
}
