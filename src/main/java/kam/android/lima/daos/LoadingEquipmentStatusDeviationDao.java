/*
 * Stores and loads LoadingEquipmentStatusDeviation rows through the greenDAO AbstractDao
 * callbacks. createTable builds the table with indexes on its two id columns; dropTable removes
 * it. bindValues turns an entity into insert parameters, and updateKeyAfterInsert writes the key
 * SQLite assigned back onto that entity. The two readEntity overloads rebuild an entity from a
 * cursor row. Apart from the static TABLENAME, the class holds no state beyond the DaoConfig
 * handed to the constructor.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.LoadingEquipmentStatusDeviation;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps LoadingEquipmentStatusDeviation entities to LOADING_EQUIPMENT_STATUS_DEVIATION. Columns 0 to 5 keep the same order in
 * createTable, bindValues (indexes 1 to 6), readEntity and Properties, so all four must change
 * together.
 */
public class LoadingEquipmentStatusDeviationDao extends AbstractDao<LoadingEquipmentStatusDeviation, Long> {

    public static final String TABLENAME = "LOADING_EQUIPMENT_STATUS_DEVIATION";

    public LoadingEquipmentStatusDeviationDao(DaoConfig config, SchemaSession schemaSession) {
        super(config, schemaSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix guards the table and both indexes, so with ifNotExists true, running this on
        // an existing schema raises no error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the two id columns are NOT NULL; COUNT, STATUS and REMARK may be NULL, which is why
        // they are bound and read with null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"LOADING_EQUIPMENT_STATUS_DEVIATION\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOADING_EQUIPMENT_STATUS_ID\" INTEGER NOT NULL ," +
                "\"ORDER_STATUS_ID\" INTEGER NOT NULL ," +
                "\"COUNT\" INTEGER," +
                "\"STATUS\" TEXT," +
                "\"REMARK\" TEXT);");
        // These indexes speed queries that filter on LOADING_EQUIPMENT_STATUS_ID or
        // ORDER_STATUS_ID, and SQLite drops them together with the table.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOADING_EQUIPMENT_STATUS_DEVIATION_LOADING_EQUIPMENT_STATUS_ID " +
                "ON LOADING_EQUIPMENT_STATUS_DEVIATION" +
                " (\"LOADING_EQUIPMENT_STATUS_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOADING_EQUIPMENT_STATUS_DEVIATION_ORDER_STATUS_ID " +
                "ON LOADING_EQUIPMENT_STATUS_DEVIATION" +
                " (\"ORDER_STATUS_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOADING_EQUIPMENT_STATUS_DEVIATION\"";
        db.execSQL(sql);
    }

    // Stores the generated row id on the entity after an insert.

    // Binds the entity's columns to an insert statement.

    protected void bindValues(SQLiteStatement stmt, LoadingEquipmentStatusDeviation entity) {
        // The statement is reused across entities. Clearing it first makes every parameter skipped
        // below read as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key, which
        // updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Both ids come from primitive getters and fill NOT NULL columns, so they are bound with
        // no null check.
        stmt.bindLong(2, entity.getLoadingEquipmentStatusId());
        stmt.bindLong(3, entity.getOrderStatusId());

        // A null count is stored as NULL, not 0, and readEntity returns it as null again. An empty
        // count therefore stays distinct from a count of zero.
        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(4, count);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    // Reads the primary key at the given cursor offset.

    // Reads a whole entity starting at the given cursor offset.

    public Long readKey(Cursor cursor, int offset) {
        // Cursor.getLong returns 0 for NULL, so the isNull check keeps a missing key distinct from
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor. For example, offset 4 puts COUNT
     * at cursor column 7 and REMARK at column 9.
     */
    public LoadingEquipmentStatusDeviation readEntity(Cursor cursor, int offset) {
        return new LoadingEquipmentStatusDeviation(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5)
        );
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, the rowid returned by the insert is the key itself.
     */
    protected Long updateKeyAfterInsert(LoadingEquipmentStatusDeviation entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's primary key.

    public Long getKey(LoadingEquipmentStatusDeviation entity) {
        return entity != null ? entity.getId() : null;
    }

    public static class Properties {

        /**
         * Only Id carries the primary-key flag. The two id properties use primitive long for their
         * NOT NULL columns; Count, Status and Remark use nullable types.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoadingEquipmentStatusId = new Property(1, long.class, "loadingEquipmentStatusId", false, "LOADING_EQUIPMENT_STATUS_ID");
        public final static Property OrderStatusId = new Property(2, long.class, "orderStatusId", false, "ORDER_STATUS_ID");
        public final static Property Count = new Property(3, Integer.class, "count", false, "COUNT");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    /**
     * Refreshes an existing instance with the same mapping as the constructor form; a change to
     * one overload must be made in the other.
     */
    @Override
    public void readEntity(Cursor cursor, LoadingEquipmentStatusDeviation entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoadingEquipmentStatusId(cursor.getLong(offset + 1));
        entity.setOrderStatusId(cursor.getLong(offset + 2));
        entity.setCount(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * Returning true lets the base class change existing instances, as updateKeyAfterInsert and
     * the in-place readEntity do.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
