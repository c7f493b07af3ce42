/*
 * Counts the photos stored for order status rows with one raw SQL query and turns each result row
 * into a StatusFlags whose active flag tells whether any photo exists. getPhotoCount wraps a
 * single id in a list. queryPhotoCounts builds the SELECT with a correlated COUNT subquery, binds
 * the ids as strings, and fills a map keyed by the first column. readPhotoCount reads the count
 * column.
 */
package app.core;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.OrderStatusDao;
import kam.android.lima.daos.OrderStatusPhotoDao;

public class OrderPhotoCountLoader {

    /**
     * The subquery refers to the alias orders, so it only resolves inside a query that names
     * ORDER_STATUS as orders, as queryPhotoCounts does.
     */
    public static final String PHOTO_COUNT_SQL = " (SELECT COUNT(*) FROM ORDER_STATUS_PHOTO AS photos WHERE photos."
            + OrderStatusPhotoDao.Properties.orderStatusId.columnName + "=orders."
            + OrderStatusDao.Properties.id.columnName + ") AS photos";


    /**
     * Column 1 holds the subquery count: 3 photos gives active true, 0 gives false.
     */
    private static StatusFlags readPhotoCount(final Cursor cursor) {
        StatusFlags summary = new StatusFlags();
        summary.setActive((cursor.getLong(1) > 0L));
        return summary;
    }

    public StatusFlags getPhotoCount(Long orderStatusId) {
        // The result is null when no row carries this id in the orderId column.
        return queryPhotoCounts(Collections.singletonList(orderStatusId)).get(orderStatusId);
    }

    private Map<Long, StatusFlags> queryPhotoCounts(List<Long> status) {
        Map<Long, StatusFlags> summaryMap = new HashMap<>();
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append(OrderStatusDao.Properties.orderId.columnName).append(", ");
        sql.append(PHOTO_COUNT_SQL).append(" ");
        sql.append(" FROM ORDER_STATUS AS orders");
        String[] bindings = null;

        // A null list adds no WHERE clause, so every status row is read; getPhotoCount always
        // passes a one-element list.
        if (status != null) {
            sql.append(" WHERE orders.")
                    .append(OrderStatusDao.Properties.orderId.columnName)
                    .append(" IN (");
            sql.append(SqlPlaceholders.placeholders(status.size())).append(")");
            bindings = PrimitiveListUtils.toStringArray(status);
        }
        try {
            cursor = DaoManager.INSTANCE.getDaoSession()
                    .getDatabase()
                    .rawQuery(sql.toString(), bindings);
            while (cursor.moveToNext()) {
                StatusFlags summary = readPhotoCount(cursor);
                // Several rows with the same key overwrite one another, so the last one read is
                // kept.
                summaryMap.put(cursor.getLong(0), summary);
            }
        } finally {
            // Closing in finally releases the cursor even when rawQuery or a read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return summaryMap;
    }
}
