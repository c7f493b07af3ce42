/*
 * Runs one raw SQL join from containers through stops and orders to order features, kept to the
 * feature ids passed in as varargs, and turns each result row into a LabelEntry. queryContainers
 * limits the join to one container and returns a flat list, while groupFeaturesByContainer covers
 * every container and sorts the entries into lists keyed by the container id in column 0. Both
 * build their SQL with buildFeatureSql and bind one string argument per equipment value. The
 * cursor is closed in a finally block whether or not reading succeeds.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.ContainerDao;
import kam.android.lima.daos.OrderDao;
import kam.android.lima.daos.OrderFeatureDao;
import kam.android.lima.daos.StopDao;

public class ContainerFeatureQuery {

    /**
     * Only columns 1 and 2 go into the entry; column 0, the container id, is left for the caller
     * to read.
     */
    private static LabelEntry readContainer(Cursor cursor) {
        final LabelEntry entry = new LabelEntry();
        entry.setLabel(cursor.getString(1));
        entry.setValue(cursor.getString(2));
        return entry;
    }

    public List<LabelEntry> queryContainers(long containerId, Object... equipment) {
        final List<LabelEntry> entries = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Each value goes through String.valueOf, so every argument is bound as text and a
            // null element becomes the text "null".
            final String[] arguments = new String[equipment.length];
            for (int i = 0; i < equipment.length; i++) {
                arguments[i] = String.valueOf(equipment[i]);
            }
            // The arguments only fill the IN list; the container id is written straight into the
            // SQL text by buildFeatureSql.
            cursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(buildFeatureSql(containerId, equipment), arguments);
            while (cursor.moveToNext()) {
                final LabelEntry entry = readContainer(cursor);
                entries.add(entry);
            }
        } finally {
            // The cursor is still null if building the arguments or rawQuery threw, so there is
            // nothing to close in that case.
            if (cursor != null)
                cursor.close();
        }
        return entries;
    }

    public Map<Long, List<LabelEntry>> groupFeaturesByContainer(Object... equipment) {
        final Map<Long, List<LabelEntry>> containers = new HashMap<>();
        Cursor cursor = null;
        try {
            final String[] arguments = new String[equipment.length];
            for (int i = 0; i < equipment.length; i++) {
                arguments[i] = String.valueOf(equipment[i]);
            }
            cursor = DaoManager.INSTANCE.getDaoSession().getDatabase().rawQuery(buildFeatureSql(null, equipment), arguments);
            while (cursor.moveToNext()) {
                final LabelEntry entry = readContainer(cursor);
                // The first row seen for a container id creates its list. For example, rows (7,a),
                // (7,b), (9,c) give {7=[a,b], 9=[c]}.
                List<LabelEntry> records = containers.get(cursor.getLong(0));
                if (records == null) {
                    records = new ArrayList<>();
                    containers.put(cursor.getLong(0), records);
                }
                records.add(entry);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return containers;
    }

    /**
     * A null containerId leaves out the container filter. The GROUP BY yields one row per pair of
     * container id and display feature id.
     */
    private String buildFeatureSql(Long containerId, Object[] equipment) {
        final String features = SqlPlaceholders.placeholders(equipment.length);
        String sql = "SELECT CONTAINER." + ContainerDao.Properties.id.columnName + ", ORDER_FEATURE." +
                OrderFeatureDao.Properties.FeatureId.columnName + ", ORDER_FEATURE." +
                OrderFeatureDao.Properties.DisplayFeatureId.columnName +
                " FROM CONTAINER, STOP, ORDERS, ORDER_FEATURE WHERE CONTAINER." +
                ContainerDao.Properties.id.columnName + "=STOP." + StopDao.Properties.containerId.columnName +
                " AND STOP." + StopDao.Properties.rowId.columnName + "=ORDERS" +
                "." + OrderDao.Properties.stopId.columnName + " AND ORDERS." +
                OrderDao.Properties.id.columnName + "=ORDER_FEATURE" +
                "." + OrderFeatureDao.Properties.OrderId.columnName + " AND ORDER_FEATURE." +
                OrderFeatureDao.Properties.FeatureId.columnName + " IN (" + features + ")";
        // queryContainers passes a primitive long, so this filter is always added on that path and
        // is skipped only for groupFeaturesByContainer.
        if (containerId != null) {
            sql += " AND CONTAINER." + ContainerDao.Properties.id.columnName +
                    "=" + containerId;
        }
        return sql + " GROUP BY CONTAINER." + ContainerDao.Properties.id.columnName + ",ORDER_FEATURE." +
                OrderFeatureDao.Properties.DisplayFeatureId.columnName;
    }

}
