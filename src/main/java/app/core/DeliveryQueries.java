/*
 * Builds greenDAO queries over stops, orders, packages, their status rows and the tables tied to
 * an order, all from the DAO session that DaoManager returns. Most getters create their query on
 * the first call, keep it in an instance field and return that same object afterwards, so
 * parameters bound with setParameter stay in place for the next caller. Some getters rebind their
 * parameters on each call; the others leave binding to the caller. Many raw WHERE clauses keep
 * only the newest row per cadisId by taking MAX(id) grouped by cadisId, then filter on working
 * states in ORDER_STATUS or STOP_STATUS. findStopIdsByStatus runs plain SQL instead and returns
 * bare ids.
 */
package app.core;

import android.database.Cursor;

import java.io.Serializable;

import kam.android.lima.daos.AttributeDao;
import kam.android.lima.daos.GefahrgutDao;
import kam.android.lima.daos.GeoCoordinateDao;
import kam.android.lima.daos.HintDao;
import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.LoadingEquipmentStatusDao;
import kam.android.lima.daos.OrderAddressDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;
import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.OrderStatusPhotoDao;
import kam.android.lima.daos.PackageStatusDao;
import kam.android.lima.daos.PackageStatusPhotoDao;
import kam.android.lima.daos.PackagesDao;
import kam.android.lima.daos.PositionDao;
import kam.android.lima.daos.SignerDao;
import kam.android.lima.daos.StopDao;
import kam.android.lima.daos.StopStatusDao;
import kam.android.lima.daos.StopStatusPhotoDao;
import kam.android.lima.daos.TextMessageDao;
import kam.android.lima.daos.ValueAddedServiceDao;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.CountQuery;

/**
 * Handles database queries for stops, orders, packages and their related data.
 */
public class DeliveryQueries
{
    /**
     * DAOs taken from the session once, in the constructor. The getters further down partly use
     * these and partly ask DaoManager for a DAO again on first use.
     */
    private final StopDao stopDao;
    private final StopStatusDao stopStatusDao;
    private final StopStatusPhotoDao stopStatusPhotoDao;
    private final OrderDao orderDao;
    private final OrderStatusDao orderStatusDao;
    private final OrderStatusPhotoDao orderStatusPhotoDao;
    private final PackagesDao packagesDao;
    private final PackageStatusDao packageStatusDao;
    private final PackageStatusPhotoDao packageStatusPhotoDao;
    private final LoadingEquipmentStatusDao loadingEquipmentStatusDao;
    private final TextMessageDao textMessageDao;

    /**
     * Takes every cached DAO from the single session DaoManager returns at construction time.
     */
    public DeliveryQueries()
    {
        SchemaSession schemaSession = DaoManager.INSTANCE.getDaoSession();

        stopDao = schemaSession.getStopDao();
        stopStatusDao = schemaSession.getStopStatusDao();
        stopStatusPhotoDao = schemaSession.getStopStatusPhotoDao();
        orderDao = schemaSession.getOrderDao();
        orderStatusDao = schemaSession.getOrderStatusDao();
        orderStatusPhotoDao = schemaSession.getOrderStatusPhotoDao();
        packagesDao = schemaSession.getPackagesDao();
        packageStatusDao = schemaSession.getPackageStatusDao();
        packageStatusPhotoDao = schemaSession.getPackageStatusPhotoDao();
        loadingEquipmentStatusDao = schemaSession.getLoadingEquipmentStatusDao();
        textMessageDao = schemaSession.getTextMessageDao();
    }

    /**
     * Counts the newest order row per cadisId for one stop. The stop id is written into the SQL
     * text, and a new CountQuery is built on every call instead of being cached.
     */
    public CountQuery<Order> loadLatestOrders(Long stopId)
    {

        // Example: for stop 7 with ORDERS rows id 10 and 12 under cadisId A and id 11 under
        // cadisId B, the subquery yields 12 and 11, so count() returns 2 and the older row 10 is
        // ignored.
        CountQuery<Order> orders =  orderDao.queryBuilder()
                .where(new WhereCondition.StringCondition(OrderDao.Properties.id.columnName + " IN (" +
                        "SELECT MAX (" + OrderDao.Properties.id.columnName + ")" +
                        " FROM ORDERS" +
                        " WHERE " + OrderDao.Properties.stopId.columnName + "=" + stopId + "" +
                        " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"))
                        .buildCount();
        return orders;

    }

    /**
     * Like loadLatestOrders, but the order's cadisId must also appear in ORDER_STATUS with a
     * working state other than 5. An order with no status row is not counted, and one with several
     * status rows counts as soon as any of them is not 5.
     */
    public CountQuery<Order> loadActiveOrders(Long stopId)
    {

        CountQuery<Order> orders =  orderDao.queryBuilder()
                .where(new WhereCondition.StringCondition(OrderDao.Properties.id.columnName + " IN (" +
                        "SELECT MAX (" + OrderDao.Properties.id.columnName + ")" +
                        " FROM ORDERS" +
                        " WHERE " + OrderDao.Properties.stopId.columnName + "=" + stopId + "" +
                        " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"
                        ), new WhereCondition.StringCondition(OrderDao.Properties.cadisId.columnName+" IN ("+
                                "SELECT "+OrderStatusDao.Properties.cadisId.columnName+
                                " FROM ORDER_STATUS"+
                                " WHERE "+ OrderStatusDao.Properties.workingState.columnName+" NOT IN(5)"+
                                ")"))
                        .buildCount();
        return orders;

    }




    /**
     * Same count as loadActiveOrders with working states 5 and 6 both excluded. Here too an order
     * needs at least one ORDER_STATUS row outside those states to be counted.
     */
    public CountQuery<Order> loadOrdersNotFinished(Long stopId)
    {

        CountQuery<Order> orders =  orderDao.queryBuilder()
                .where(new WhereCondition.StringCondition(OrderDao.Properties.id.columnName + " IN (" +
                            "SELECT MAX (" + OrderDao.Properties.id.columnName + ")" +
                            " FROM ORDERS" +
                            " WHERE " + OrderDao.Properties.stopId.columnName + "=" + stopId +
                            " GROUP BY " + OrderDao.Properties.cadisId.columnName + ")"), new WhereCondition.StringCondition(OrderDao.Properties.cadisId.columnName + " IN (" +
                                "SELECT " + OrderStatusDao.Properties.cadisId.columnName +
                                " FROM ORDER_STATUS" +
                                " WHERE " + OrderStatusDao.Properties.workingState.columnName + " NOT IN(6, 5)" +
                                ")"
                )).buildCount();
        return orders;

    }


    /**
     * Cached by getLatestOrdersQuery; null until its first call.
     */
    private Query<Order> latestOrdersQuery;

    // statement for select latest orders for stop
    private static final String latestOrderForStopClause =
            new StringBuilder()
            .append(" WHERE ")
            .append(OrderDao.Properties.id.columnName)
            .append(" IN (SELECT MAX (")
            .append(OrderDao.Properties.id.columnName)
            .append(") FROM ORDERS WHERE ")
            .append(OrderDao.Properties.stopId.columnName)
            .append("=?")
            .append(" GROUP BY ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(")")
            .toString();

    /**
     * @return a parametrized query to find latest orders for stop
     */
    public Query<Order> getLatestOrdersQuery()
    {
        // Built once from latestOrderForStopClause, which keeps the highest id per cadisId among
        // the orders of the stop bound to its single placeholder. The query starts with index 0
        // set to 0 and this getter never rebinds it, so callers set index 0 to the stop id before
        // running it.
        if(latestOrdersQuery == null)
        {
            latestOrdersQuery = orderDao.queryRawCreate(latestOrderForStopClause,
                    new Object[]{0});
        }
        return latestOrdersQuery;
    }

    private Query<Order> ordersByKeyQuery;
    /**
     * Returns every order row of one stop, not only the newest per cadisId. Index 0 is the stop
     * id; it is created with null and left for the caller to set.
     */
    public Query<Order> getOrdersByKeyQuery()
    {
        if(ordersByKeyQuery == null)
        {
            QueryBuilder builder = orderDao.queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderDao.Properties.stopId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            ordersByKeyQuery = builder.build();
        }
        return ordersByKeyQuery;
    }

    /**
     * Cached by getOrdersNotPerformedQuery.
     */
    private Query<Order> ordersNotPerformedQuery;

    /**
     * Selects the newest non-parked order per cadisId for a stop, kept only when its cadisId has
     * no ORDER_STATUS row or has a status row with a working state other than 1. The parked test
     * sits inside the MAX subquery, so it picks the newest non-parked row: with id 20 parked and
     * id 18 not, row 18 is returned. Rows whose parked column is NULL fail the !=1 test in SQL and
     * are skipped.
     */
    private static final String latestOrderNotPerformedClause =
            new StringBuilder()
            .append(" WHERE ")
            .append(OrderDao.Properties.id.columnName)
            .append(" IN  (SELECT MAX (")
            .append(OrderDao.Properties.id.columnName)
            .append(") FROM ORDERS WHERE ")
            .append(OrderDao.Properties.stopId.columnName)
            .append("=?")
            .append(" AND ")
            .append(OrderDao.Properties.parked.columnName)
            .append("!=1")
            .append(" GROUP BY ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(") AND (")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(" NOT IN ( SELECT ")
            .append(OrderStatusDao.Properties.cadisId.columnName)
            .append(" FROM ORDER_STATUS) OR ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(" IN ( SELECT ")
            .append(OrderStatusDao.Properties.cadisId.columnName)
            .append(" FROM ORDER_STATUS WHERE ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("!=1")
            .append("))")
            .toString();

    /**
     * @return a parametrized query to find latest orders for stop which are not parked and not in status 1
     */
    public Query<Order> getOrdersNotPerformedQuery()
    {
        // Created once with index 0 set to 0 and never rebound here; the caller binds the stop id.
        if(ordersNotPerformedQuery == null)
        {
            ordersNotPerformedQuery = orderDao.queryRawCreate(latestOrderNotPerformedClause,
                    new Object[]{0});
        }
        return ordersNotPerformedQuery;
    }

    // statement for select latest changed orders for stop which are not in status 1
    private static final String latestOrderNotPerformed0Clause =
            new StringBuilder()
                    .append(" WHERE ")
                    .append(OrderDao.Properties.id.columnName)
                    .append(" IN  (SELECT MAX (")
                    .append(OrderDao.Properties.id.columnName)
                    .append(") FROM ORDERS WHERE ")
                    .append(OrderDao.Properties.stopId.columnName)
                    .append("=?")
                    .append(" AND ")
                    .append(OrderDao.Properties.changeIndicator.columnName)
                    .append("!=0")
                    .append(" GROUP BY ")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append(") AND (")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append(" NOT IN ( SELECT ")
                    .append(OrderStatusDao.Properties.cadisId.columnName)
                    .append(" FROM ORDER_STATUS) OR ")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append(" IN ( SELECT ")
                    .append(OrderStatusDao.Properties.cadisId.columnName)
                    .append(" FROM ORDER_STATUS WHERE ")
                    .append(OrderStatusDao.Properties.workingState.columnName)
                    .append("!=1")
                    .append("))")
                    .toString();




    /**
     * Cached by getStopsWithStatusQuery.
     */
    private Query<StopEntity> stopsWithStatusQuery;

    /**
     * Matches stops that have at least one STOP_STATUS row in working state 1 or 2. It has no
     * placeholder and is ANDed to the cadisId condition in the getter.
     */
    private static final String stopWithStatusCondition =
            new StringBuilder()
            .append(StopDao.Properties.rowId.columnName)
            .append(" IN (SELECT ")
            .append(StopStatusDao.Properties.stopId.columnName)
            .append(" FROM STOP_STATUS WHERE ")
            .append(StopStatusDao.Properties.workingState.columnName)
            .append(" IN(1,2))")
            .toString();

    public Query<StopEntity> getStopsWithStatusQuery()
    {
        if(stopsWithStatusQuery == null)
        {
            // Only the cadisId condition carries a placeholder, so index 0 is the stop's cadisId
            // and the caller binds it. The query returns that stop only while it has a status row
            // in state 1 or 2.
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getStopDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(StopDao.Properties.cadisId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.StringCondition(stopWithStatusCondition)});
            stopsWithStatusQuery = builder.build();
        }
        return stopsWithStatusQuery;
    }

    /**
     * Count query over the packages of one order, shared across calls.
     */
    private CountQuery<Account> packagesByHintList;
    public CountQuery<Account> getPackagesByHintList(Long orderId)
    {
        if(packagesByHintList == null)
        {
            QueryBuilder builder = packagesDao.queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            packagesByHintList = builder.buildCount();
        }
        // Rebinds the order id on every call, so the count follows the argument of the latest
        // call; anyone still holding this object sees that new binding too.
        packagesByHintList.setParameter(0, orderId);
        return packagesByHintList;
    }

    private Query<Account> packagesWithoutHintQuery;
    /**
     * Packages filtered by orderId. It starts bound to 0 and is never rebound here, so unless the
     * caller sets index 0 it matches packages whose orderId is 0.
     */
    public Query<Account> getPackagesWithoutHintQuery()
    {
        if(packagesWithoutHintQuery == null)
        {
            QueryBuilder builder = packagesDao.queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackagesDao.Properties.orderId, "=?", 0),
                    new WhereCondition[0]);
            packagesWithoutHintQuery = builder.build();
        }
        return packagesWithoutHintQuery;
    }

    /**
     * Selects packages with the barcode bound to its one placeholder whose orderId has an
     * ORDER_STATUS row in working state 1 or 2. The parentheses keep the OR from escaping the
     * barcode test.
     */
    private static final String packagesWithOrderStatusClause =
            new StringBuilder()
            .append(" WHERE ")
            .append(PackagesDao.Properties.barcode.columnName)
            .append("=? AND (")
            .append(PackagesDao.Properties.orderId.columnName)
            .append(" IN (SELECT ")
            .append(OrderStatusDao.Properties.orderId.columnName)
            .append(" FROM ORDER_STATUS WHERE ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=1")
            .append(" OR ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=2))")
            .toString();




    // statement for select latest package for shipping number
    private static final String latestPackageClause=
            new StringBuilder()
                    .append(" WHERE ")
                    .append(PackagesDao.Properties.id.columnName)
                    .append(" IN (SELECT MAX (")
                    .append(PackagesDao.Properties.id.columnName)
                    .append(") FROM PACKAGES WHERE ")
                    .append(PackagesDao.Properties.barcode.columnName)
                    .append("=?")
                    .append(" GROUP BY ")
                    .append(PackagesDao.Properties.barcode.columnName)
                    .append(")")
                    .toString();


    // statement for select latest package status for shipping number
    private static final String latestPackageStatusClause=
            new StringBuilder()
                    .append(" WHERE ")
                    .append(PackageStatusDao.Properties.id.columnName)
                    .append(" IN (SELECT MAX (")
                    .append(PackageStatusDao.Properties.id.columnName)
                    .append(") FROM PACKAGE_STATUS WHERE ")
                    .append(PackageStatusDao.Properties.barcode.columnName)
                    .append("=?")
                    .append(" GROUP BY ")
                    .append(PackageStatusDao.Properties.barcode.columnName)
                    .append(")")
                    .toString();




    /**
     * Stops with no STOP_STATUS row at all. It is wrapped in parentheses so it can be joined with
     * other conditions without changing precedence.
     */
    private static final String stopNotInStatusCondition =
                new StringBuilder()
                .append("(")
                .append(StopDao.Properties.rowId.columnName)
                .append(" NOT IN (SELECT ")
                .append(StopStatusDao.Properties.stopId.columnName)
                .append(" FROM STOP_STATUS))")
                .toString();

    /**
     * Orders whose id has no ORDER_STATUS row, matched on orderId rather than cadisId. It is
     * wrapped in parentheses for the same reason.
     */
    private static final String orderNotInStatusCondition =
                new StringBuilder()
                .append("(")
                .append(OrderDao.Properties.id.columnName)
                .append(" NOT IN (SELECT ")
                .append(OrderStatusDao.Properties.orderId.columnName)
                .append(" FROM ORDER_STATUS))")
                .toString();

    /**
     * Cached count query; it has no parameters for the caller to set.
     */
    private CountQuery<AccessWindow> textMessageList;
    public CountQuery<AccessWindow> getTextMessageList()
    {
        if(textMessageList == null)
        {
            QueryBuilder builder = textMessageDao.queryBuilder();
            // Counts text messages whose mine and read flags are both false. Each count() call
            // reads the table as it is then, so the cached query keeps reporting the current
            // number.
            builder.where(new WhereCondition.PropertyCondition(TextMessageDao.Properties.mine, "=?", Boolean.FALSE),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(TextMessageDao.Properties.read, "=?", Boolean.FALSE)});
            textMessageList = builder.buildCount();
        }
        return textMessageList;
    }

    /**
     * Selects the newest order row for one cadisId. The WHERE inside the subquery limits it to one
     * group, so at most one row comes back.
     */
    private static final String latestOrderForKeyClause =
        new StringBuilder()
        .append(" WHERE ")
            .append(OrderDao.Properties.id.columnName)
            .append(" IN (SELECT MAX (")
            .append(OrderDao.Properties.id.columnName)
            .append(") FROM ORDERS WHERE ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append("=? GROUP BY ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(")")
        .toString();


    /**
     * Same as above, restricted to one stop. Index 0 is the stop id and index 1 the cadisId, in
     * that order.
     */
    private static final String latestOrderForKeyAndStopClause =
            new StringBuilder()
                    .append(" WHERE ")
                    .append(OrderDao.Properties.id.columnName)
                    .append(" IN (SELECT MAX (")
                    .append(OrderDao.Properties.id.columnName)
                    .append(") FROM ORDERS WHERE ")
                    .append(OrderDao.Properties.stopId.columnName)
                    .append("=? AND ")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append("=? GROUP BY ")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append(")")
                    .toString();




    /**
     * Selects the newest order per cadisId among rows whose sendungsNrVSped or sendungsNrESped
     * equals the bound value. A row is kept only when its cadisId has an ORDER_STATUS row in
     * working state 1 or 2. The two placeholders are bound separately; binding the same number to
     * both indexes finds it in either column.
     */
    private static final String latestOrderInStatusGroupsClause =
            new StringBuilder()
            .append(" WHERE ")
            .append(OrderDao.Properties.id.columnName)
            .append(" IN  (SELECT MAX (")
            .append(OrderDao.Properties.id.columnName)
            .append(") FROM ORDERS WHERE (")
            .append(OrderDao.Properties.sendungsNrVSped.columnName)
            .append("=? OR ")
            .append(OrderDao.Properties.sendungsNrESped.columnName)
            .append("=?) GROUP BY ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(") AND (")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(" IN ( SELECT ")
            .append(OrderStatusDao.Properties.cadisId.columnName)
            .append(" FROM ORDER_STATUS WHERE ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=1) OR ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(" IN ( SELECT ")
            .append(OrderStatusDao.Properties.cadisId.columnName)
            .append(" FROM ORDER_STATUS WHERE ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=2))")
            .toString();



    /**
     * Same shipment-number lookup, but a row is kept when its cadisId has no ORDER_STATUS row or
     * has one in working state 0 or 4.
     */
    private static final String latestOrderNotInStatusGroupsClause =
            new StringBuilder()
            .append(" WHERE ")
            .append(OrderDao.Properties.id.columnName)
            .append(" IN  (SELECT MAX (")
            .append(OrderDao.Properties.id.columnName)
            .append(") FROM ORDERS WHERE (")
            .append(OrderDao.Properties.sendungsNrVSped.columnName)
            .append("=? OR ")
            .append(OrderDao.Properties.sendungsNrESped.columnName)
            .append("=?) GROUP BY ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(") AND (")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(" NOT IN ( SELECT ")
            .append(OrderStatusDao.Properties.cadisId.columnName)
            .append(" FROM ORDER_STATUS)")
            .append(" OR ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(" IN ( SELECT ")
            .append(OrderStatusDao.Properties.cadisId.columnName)
            .append(" FROM ORDER_STATUS WHERE ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=0)")
            .append(" OR ")
            .append(OrderDao.Properties.cadisId.columnName)
            .append(" IN ( SELECT ")
            .append(OrderStatusDao.Properties.cadisId.columnName)
            .append(" FROM ORDER_STATUS WHERE ")
            .append(OrderStatusDao.Properties.workingState.columnName)
            .append("=4))")
            .toString();



    /**
     * Same lookup, keeping orders whose cadisId has a status row in working state 6 or 5.
     */
    private static final String latestOrderInStatusGroup56Clause =
            new StringBuilder()
                    .append(" WHERE ")
                    .append(OrderDao.Properties.id.columnName)
                    .append(" IN  (SELECT MAX (")
                    .append(OrderDao.Properties.id.columnName)
                    .append(") FROM ORDERS WHERE (")
                    .append(OrderDao.Properties.sendungsNrVSped.columnName)
                    .append("=? OR ")
                    .append(OrderDao.Properties.sendungsNrESped.columnName)
                    .append("=?) GROUP BY ")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append(") AND (")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append(" IN ( SELECT ")
                    .append(OrderStatusDao.Properties.cadisId.columnName)
                    .append(" FROM ORDER_STATUS WHERE ")
                    .append(OrderStatusDao.Properties.workingState.columnName)
                    .append("=6) OR ")
                    .append(OrderDao.Properties.cadisId.columnName)
                    .append(" IN ( SELECT ")
                    .append(OrderStatusDao.Properties.cadisId.columnName)
                    .append(" FROM ORDER_STATUS WHERE ")
                    .append(OrderStatusDao.Properties.workingState.columnName)
                    .append("=5))")
                    .toString();





    /**
     * Returns the row ids of stops of the given type that have a STOP_STATUS row in working state
     * 1 or 2, or an empty array when none match. The int is passed as a string argument for the
     * type placeholder.
     */
    public long[] findStopIdsByStatus(final int status)
    {
        Cursor cursor = null;
        try
        {
            // stopIdsWithStatusQuery is declared further down, but it is a static field, so it is
            // already set when this instance method runs.
            cursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(stopIdsWithStatusQuery, new String[]{String.valueOf(status)});
            // The array is sized from the cursor's row count, and the first column of each row
            // fills the next slot.
            long[] result = new long[cursor.getCount()];
            int idx = 0;
            while(cursor.moveToNext())
            {
                result[idx++] = cursor.getLong(0);
            }
            return result;
        }
        finally
        {
            // The cursor is closed even when reading throws; it stays null if rawQuery itself
            // failed.
            if(cursor != null)
            {
                cursor.close();
            }
        }
    }

    /**
     * A full SELECT over STOP; its single placeholder is the stop type.
     */
    private static final String stopIdsWithStatusQuery =
            new StringBuilder()
            .append("SELECT ")
            .append(StopDao.Properties.rowId.columnName)
            .append(" FROM STOP WHERE ")
            .append(StopDao.Properties.type.columnName)
            .append("=? AND ")
            .append(StopDao.Properties.rowId.columnName)
            .append(" IN(SELECT ")
            .append(StopStatusDao.Properties.stopId.columnName)
            .append(" FROM STOP_STATUS WHERE ")
            .append(StopStatusDao.Properties.workingState.columnName)
            .append(" IN(1,2))")
            .toString();

    private Query<MailBatch> positionQuery;
    /**
     * Positions of one order. Index 0 is the order id; it is created with null and set by the
     * caller.
     */
    public Query<MailBatch> getPositionQuery()
    {
        if(positionQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getPositionDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PositionDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            positionQuery = builder.build();
        }
        return positionQuery;
    }

    private Query<Session2> packageStatusPhotoQuery;
    /**
     * Package status photos that are not yet exported. Index 0 is rebound to the argument on every
     * call, while the exported=false test at index 1 stays fixed.
     */
    public Query<Session2> getPackageStatusPhotoQuery(Long phototaskId)
    {
        if(packageStatusPhotoQuery == null)
        {
            QueryBuilder builder = packageStatusPhotoDao.queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.packageStatusId, "=?", phototaskId),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(PackageStatusPhotoDao.Properties.exported, "=?", false)});
            packageStatusPhotoQuery = builder.build();
        }
        // Without this rebinding, later calls would keep the id passed on the first call, because
        // that value was built into the cached query.
        packageStatusPhotoQuery.setParameter(0, phototaskId);
        return packageStatusPhotoQuery;
    }

    private Query<RecordEntity> orderStatusPhotoQuery;
    /**
     * Photos of one order status; the id is rebound on every call, for the same reason as above.
     */
    public Query<RecordEntity> getOrderStatusPhotoQuery(long orderStatusId)
    {
        if(orderStatusPhotoQuery == null)
        {
            QueryBuilder builder = orderStatusPhotoDao.queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusPhotoDao.Properties.orderStatusId, "=?", orderStatusId),
                    new WhereCondition[0]);
            orderStatusPhotoQuery = builder.build();
        }
        orderStatusPhotoQuery.setParameter(0, orderStatusId);
        return orderStatusPhotoQuery;
    }

    private Query<GeoCoordinate> geoCoordinateQuery;
    /**
     * Geo coordinates filtered by ownerId at index 0, which starts as null and is bound by the
     * caller.
     */
    public Query<GeoCoordinate> getGeoCoordinateQuery()
    {
        if(geoCoordinateQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getGeoCoordinateDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(GeoCoordinateDao.Properties.ownerId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            geoCoordinateQuery = builder.build();
        }
        return geoCoordinateQuery;
    }

    private Query<ReportEntry> attributeQuery;
    /**
     * Attribute rows of one order; the caller binds the order id at index 0.
     */
    public Query<ReportEntry> getAttributeQuery()
    {
        if(attributeQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getAttributeDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(AttributeDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            attributeQuery = builder.build();
        }
        return attributeQuery;
    }

    private Query<TrackedItem> orderFeatureQuery;
    /**
     * Order feature rows of one order; the caller binds the order id at index 0.
     */
    public Query<TrackedItem> getOrderFeatureQuery()
    {
        if(orderFeatureQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderFeatureDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderFeatureDao.Properties.OrderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            orderFeatureQuery = builder.build();
        }
        return orderFeatureQuery;
    }

    private Query<Hint> hintQuery;
    /**
     * Hints of one order; the caller binds the order id at index 0.
     */
    public Query<Hint> getHintQuery()
    {
        if(hintQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getHintDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(HintDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            hintQuery = builder.build();
        }
        return hintQuery;
    }

    private Query<Gefahrgut> gefahrgutQuery;
    /**
     * Gefahrgut rows of one order; the caller binds the order id at index 0.
     */
    public Query<Gefahrgut> getGefahrgutQuery()
    {
        if(gefahrgutQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getGefahrgutDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(GefahrgutDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            gefahrgutQuery = builder.build();
        }
        return gefahrgutQuery;
    }

    private Query<ValueAddedService> valueAddedServiceQuery;
    /**
     * Value-added services of one order; the caller binds the order id at index 0.
     */
    public Query<ValueAddedService> getValueAddedServiceQuery()
    {
        if(valueAddedServiceQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getValueAddedServiceDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(ValueAddedServiceDao.Properties.orderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            valueAddedServiceQuery = builder.build();
        }
        return valueAddedServiceQuery;
    }

    private Query<ReportRow> orderAddressQuery;
    /**
     * Addresses of one order; the caller binds the order id at index 0.
     */
    public Query<ReportRow> getOrderAddressQuery()
    {
        if(orderAddressQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderAddressDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderAddressDao.Properties.OrderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            orderAddressQuery = builder.build();
        }
        return orderAddressQuery;
    }

    private Query<LoadingEquipment> loadingEquipmentQuery;
    /**
     * Loading equipment of one order; the caller binds the order id at index 0.
     */
    public Query<LoadingEquipment> getLoadingEquipmentQuery()
    {
        if(loadingEquipmentQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(LoadingEquipmentDao.Properties.OrderId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            loadingEquipmentQuery = builder.build();
        }
        return loadingEquipmentQuery;
    }

    private Query<PackageStatus> packageStatusQuery;
    /**
     * Status rows of one package; index 0 is rebound to packageId on every call.
     */
    public Query<PackageStatus> getPackageStatusQuery(long packageId)
    {
        if(packageStatusQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getPackageStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(PackageStatusDao.Properties.packageId, "=?", packageId),
                    new WhereCondition[0]);
            packageStatusQuery = builder.build();
        }
        packageStatusQuery.setParameter(0, packageId);
        return packageStatusQuery;
    }

    private Query<OrderStatus> orderStatusByKeyQuery;
    /**
     * Order status rows for one orderId. It starts bound to 0 and is not rebound here.
     */
    public Query<OrderStatus> getOrderStatusByKeyQuery()
    {
        if(orderStatusByKeyQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.orderId, "=?", 0),
                    new WhereCondition[0]);
            orderStatusByKeyQuery = builder.build();
        }
        return orderStatusByKeyQuery;
    }

    private Query<StopStatus> stopStatusQuery;
    /**
     * @return a parametrized query to find all stop statuses for a stop id
     */
    public Query<StopStatus> getStopStatusQuery()
    {
         if(stopStatusQuery == null)
         {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getStopStatusDao().queryBuilder();
            // Starts bound to stop id 0; the caller sets index 0 before use.
            builder.where(new WhereCondition.PropertyCondition(StopStatusDao.Properties.stopId, "=?", 0),
                    new WhereCondition[0]);
            stopStatusQuery = builder.build();
         }
        return stopStatusQuery;
    }

    private Query<OrderStatus> orderStatusByTypeQuery;
    /**
     * @return a parametrized query to find an order status for key and type
     */
    public Query<OrderStatus> getOrderStatusByTypeQuery(Long key, int type)
    {
        // Index 0 is the stop status id and index 1 the working state. Both are rebound from the
        // arguments on every call, so the shared object holds the latest pair.
        if(orderStatusByTypeQuery == null)
        {
            QueryBuilder builder = orderStatusDao.queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.stopStatusId, "=?", (Serializable) null),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(OrderStatusDao.Properties.workingState, "=?", (Serializable) null)});
            orderStatusByTypeQuery = builder.build();
        }
        orderStatusByTypeQuery.setParameter(0, key);
        orderStatusByTypeQuery.setParameter(1, type);
        return orderStatusByTypeQuery;
    }


    private Query<OrderStatus> orderStatusByStopQuery;
    /**
     * @return a parametrized query to find an order status for key and type
     */
    public Query<OrderStatus> getOrderStatusByStopQuery(Long key, String type)
    {
        // Looks up by stop status id at index 0 and cadisId at index 1; the String argument named
        // type goes into the cadisId condition.
        if(orderStatusByStopQuery == null)
        {
            QueryBuilder builder = orderStatusDao.queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(OrderStatusDao.Properties.stopStatusId, "=?", 0),
                    new WhereCondition[]{new WhereCondition.PropertyCondition(OrderStatusDao.Properties.cadisId, "=?", (Serializable) null)});
            orderStatusByStopQuery = builder.build();
        }
        orderStatusByStopQuery.setParameter(0, key);
        orderStatusByStopQuery.setParameter(1, type);
        return orderStatusByStopQuery;
    }

    private Query<SortedItem> signerQuery;

    /**
     * @return a parametrized query to find all signers for a stop id
     */
    public Query<SortedItem> getSignerQuery()
    {
        // Signers of one stop. Index 0 is the stop id; it is created with null and left for the
        // caller to set.
        if(signerQuery == null)
        {
            QueryBuilder builder = DaoManager.INSTANCE.getDaoSession().getSignerDao().queryBuilder();
            builder.where(new WhereCondition.PropertyCondition(SignerDao.Properties.stopId, "=?", (Serializable) null),
                    new WhereCondition[0]);
            signerQuery = builder.build();
        }
        return signerQuery;
    }




}
