/*
 * Reads, for package status rows, whether photos exist and whether the row's Cached column is set,
 * using one raw SQL query. Each row becomes a StatusFlags. getPhotoInfo wraps a single id in a
 * list. queryPhotoInfos builds the SELECT with a correlated COUNT subquery plus the Cached column,
 * binds the ids as strings, and fills a map keyed by the packageId column.
 */
package app.core;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kam.android.lima.daos.PackageStatusDao;
import kam.android.lima.daos.PackageStatusPhotoDao;

public class PackagePhotoCountLoader {

    /**
     * The subquery refers to the alias packages, so it only resolves inside a query that names
     * PACKAGE_STATUS as packages.
     */
    public static final String PHOTO_COUNT_SQL = " (SELECT COUNT(*) FROM PACKAGE_STATUS_PHOTO AS photos WHERE photos."
            + PackageStatusPhotoDao.Properties.packageStatusId.columnName + "=packages."
            + PackageStatusDao.Properties.id.columnName + ") AS photos";


    /**
     * Column 1 is the photo count and column 2 the Cached value. A count of 2 gives active true,
     * and only a Cached value of exactly 1 gives cached true, so 0 or 2 give false.
     */
    private static StatusFlags readPhotoInfo(final Cursor cursor) {
        StatusFlags summary = new StatusFlags();
        summary.setActive((cursor.getLong(1) > 0L));
        summary.setCached(cursor.getInt(2) == 1);
        return summary;
    }

    public StatusFlags getPhotoInfo(Long orderStatusId) {
        List<Long> ids = new ArrayList<>();
        ids.add(orderStatusId);
        // The id is matched against the packageId column; the result is null when no row has it.
        return queryPhotoInfos(ids).get(orderStatusId);
    }

    private Map<Long, StatusFlags> queryPhotoInfos(List<Long> status) {
        Map<Long, StatusFlags> summaryMap = new HashMap<>();
        Cursor cursor = null;
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append(PackageStatusDao.Properties.packageId.columnName).append(", ");
        sql.append(PHOTO_COUNT_SQL).append(", ");
        sql.append(PackageStatusDao.Properties.Cached.columnName).append(" ");
        sql.append(" FROM PACKAGE_STATUS AS packages");
        String[] bindings = null;

        // A null list leaves out the WHERE clause and reads every package status row.
        if (status != null) {
            sql.append(" WHERE packages.")
                    .append(PackageStatusDao.Properties.packageId.columnName)
                    .append(" IN (");
            sql.append(SqlPlaceholders.placeholders(status.size())).append(")");
            bindings = PrimitiveListUtils.toStringArray(status);
        }
        try {
            cursor = DaoManager.INSTANCE.getDaoSession()
                    .getDatabase()
                    .rawQuery(sql.toString(), bindings);
            while (cursor.moveToNext()) {
                StatusFlags summary = readPhotoInfo(cursor);
                // Rows with the same packageId overwrite one another, so the last one read is
                // kept.
                summaryMap.put(cursor.getLong(0), summary);
            }
        } finally {
            // Closing in finally releases the cursor even when the query or a read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return summaryMap;
    }
}
