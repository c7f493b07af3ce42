/*
 * Counts orders by type with one raw SQL query and files the counts into three nodes hung off a
 * root TreeNode, chosen by change indicator. Per cadis id and stop id pair, only the order with
 * the highest id is considered. Its type must be among the given types, its change indicator must
 * not be 0, and it must either have no order status row or have one whose type is 0 or 4. Each
 * returned row adds one to its type's count in the chosen node.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderStatusDao;

public class OrderStatusCounter implements DataStore2.ContactStore {
    // Counts orders per type, grouped by their change indicator.
    @Override
    public TreeNode countOrders(Object... types) {
        Cursor cursor = null;
        // Root node
        TreeNode root = new TreeNode();
        // Per-type counters: completedOrders takes indicators 5 and 6, pendingOrders 1 and 2,
        // partialOrders 3 and 4.
        TreeNode completedOrders = new TreeNode();
        TreeNode pendingOrders = new TreeNode();
        TreeNode partialOrders = new TreeNode();
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ");
        sql.append(("O") + "." + OrderDao.Properties.type.columnName)
                .append(", ");
        sql.append(("O") + "." + OrderDao.Properties.changeIndicator.columnName)
                .append(" ");
        sql.append("FROM ");
        sql.append("ORDERS AS O").append(" ");
        sql.append("WHERE ")
                .append(("O") + "." + OrderDao.Properties.changeIndicator.columnName)
                .append(" !=? ");
        // One placeholder per type; types.length must match the arguments the loop below adds, in
        // the same order.
        sql.append("AND ")
                .append(("O") + "." + OrderDao.Properties.type.columnName)
                .append(" IN(")
                .append(SqlPlaceholders.placeholders(types.length))
                .append(") ");
        // The subquery groups all orders whatever their type, so a pair whose highest-id order has
        // another type adds nothing.
        sql.append("AND (").append(("O") + "." + OrderDao.Properties.id.columnName)
                .append(" ");
        sql.append("IN ")
                .append("(SELECT ")
                // Latest order id per group
                .append("MAX(").append(("O") + "." + OrderDao.Properties.id.columnName)
                .append(") ");
        sql.append("FROM ").append("ORDERS AS O").append(" ");
        sql.append("GROUP BY ")
                .append(OrderDao.Properties.cadisId.columnName).append(", ")
                .append(OrderDao.Properties.stopId.columnName).append(")) ");
        // Either no status at all or a status of one of the given types.
        sql.append("AND (").append(("O") + "." + OrderDao.Properties.id.columnName)
                .append(" ");
        sql.append("NOT ")
                .append("IN ")
                .append("(SELECT ")
                .append(("OS") + "." + OrderStatusDao.Properties.orderId.columnName).append(" ")
                .append("FROM ORDER_STATUS AS OS").append(") ");
        sql.append("OR ")
                .append(("O") + "." + OrderDao.Properties.id.columnName).append(" ");
        sql.append("IN ")
                .append("(SELECT ")
                .append(("OS") + "." + OrderStatusDao.Properties.orderId.columnName).append(" ")
                .append("FROM ORDER_STATUS AS OS").append(" ");
        sql.append("WHERE ").append(("OS") + "." + OrderStatusDao.Properties.type.columnName).append(" ");
        sql.append("IN(?,?)))");
        try {
            // Arguments follow placeholder order: the change indicator exclusion, the types, then
            // the two status types, so countOrders(1, 2) binds 0, 1, 2, 0, 4.
            List<String> where = new ArrayList<>();
            where.add("0");
            for (Object type : types) {
                where.add(String.valueOf(type));
            }
            where.add("0");
            where.add("4");
            cursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(sql.toString(),
                    PrimitiveListUtils.toStringArray(where));
            while (cursor.moveToNext()) {
                // Column 0 is the type and column 1 the change indicator, and indicators outside 1
                // to 6 are skipped; a row of type 2 with indicator 4 adds one to partialOrders for
                // type 2.
                switch (cursor.getInt(1)) {
                    case 1:
                    case 2:
                        TreeNode siblingNode = pendingOrders;
                        incrementCount(cursor.getInt(0), siblingNode);
                        break;
                    case 3:
                    case 4:
                        TreeNode childNode = partialOrders;
                        incrementCount(cursor.getInt(0), childNode);
                        break;
                    case 5:
                    case 6:
                        TreeNode parentNode = completedOrders;
                        incrementCount(cursor.getInt(0), parentNode);
                        break;
                }
            }
        } finally {
            // Closed in finally so that a failing query or read does not leave the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Arrange nodes
        root.setSibling(pendingOrders);
        root.setChild(partialOrders);
        root.setParent(completedOrders);
        return root;
    }

    private void incrementCount(int id, TreeNode parent) {
        // Stores the node's current value for the type plus one.
        parent.store(id, parent.lookup(id) + 1);
    }
}
