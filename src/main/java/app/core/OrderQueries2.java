/*
 * Holds raw SQL fragments that count related rows per order, and a query that loads an order's
 * feature rows for a set of feature ids as label/value entries.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.HintDao;
import kam.android.lima.daos.LoadingEquipmentDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.query.Query;

public class OrderQueries2 {

    /**
     * Each fragment is a correlated subselect that expects the outer orders table to be aliased as
     * orders, and it exposes its count under its own alias, here hints.
     */
    public static final String hintCountColumn = " (SELECT COUNT(*) FROM HINT AS hints WHERE hints." + HintDao.Properties.orderId.columnName + "=orders." + OrderDao.Properties.id.columnName + ") AS hints";
    /**
     * Counts the ORDERS rows that share the outer order's id and whose gefahrgut column equals
     * 'J'.
     */
    public static final String dgCountColumn = " (SELECT COUNT(*) FROM ORDERS AS o WHERE o." + OrderDao.Properties.id.columnName + "=orders." + OrderDao.Properties.id.columnName + " AND o." + OrderDao.Properties.gefahrgut.columnName + "='J') AS dg";
    public static final String contCountColumn = " (SELECT COUNT(*) FROM LOADING_EQUIPMENT AS cont WHERE cont." + LoadingEquipmentDao.Properties.OrderId.columnName + "=orders." + OrderDao.Properties.id.columnName + ") AS cont";

    /**
     * Only the name and payload reach the entry, as label and value, and every other field of the
     * item is dropped.
     */
    private static LabelEntry toSummary(TrackedItem item) {
        LabelEntry s = new LabelEntry();
        s.setLabel(item.getName());
        s.setValue(item.getPayload());
        return s;
    }

    public List<LabelEntry> findFeatureOrders(Long orderId, Object... featureIds) {
        QueryBuilder featureQuery = DaoManager.INSTANCE.getDaoSession()
                .getOrderFeatureDao().queryBuilder();
        // Both conditions must hold: the order id must equal orderId, and the feature id must be
        // one of featureIds.
        featureQuery.where(new WhereCondition.PropertyCondition(OrderFeatureDao.Properties.OrderId, "=?", orderId),
                new WhereCondition[]{OrderFeatureDao.Properties.FeatureId.in(featureIds)});
        Query query = featureQuery.build();
        List<LabelEntry> list = new ArrayList<>();
        // The raw query result is cast to TrackedItem rows, and the returned list is new and stays
        // empty when nothing matches.
        for (TrackedItem item : (List<TrackedItem>) query.list()) {
            list.add(toSummary(item));
        }
        return list;
    }
}
