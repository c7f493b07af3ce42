/*
 * Stores and loads Settings2 rows in the LOADING_EQUIPMENT_STATUS table through the greenDAO
 * AbstractDao callbacks. createTable builds the table plus one index on each of its three id
 * columns; dropTable removes it. bindValues turns an entity into insert parameters, and
 * updateKeyAfterInsert writes the key SQLite assigned back onto that entity. The two readEntity
 * overloads rebuild an entity from a cursor row. Apart from the static TABLENAME, the class keeps
 * no state beyond the DaoConfig passed to the constructor.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.Settings2;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Columns 0 to 8 keep the same order in createTable, in bindValues (parameters 1 to 9), in both
 * readEntity overloads and in Properties, so all of them must change together.
 */
public class LoadingEquipmentStatusDao extends AbstractDao<Settings2, Long> {

    public static final String TABLENAME = "LOADING_EQUIPMENT_STATUS";

    public LoadingEquipmentStatusDao(DaoConfig config, SchemaSession schemaSession) {
        super(config, schemaSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix applies to the table and to each of the three indexes, so with ifNotExists
        // true a repeated call raises no error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every column except _id and TYPE is NOT NULL, which is why the matching getters are
        // bound and read with no null checks.
        db.execSQL("CREATE TABLE " + constraint + "\"LOADING_EQUIPMENT_STATUS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"LOADING_EQUIPMENT_ID\" INTEGER NOT NULL ," +
                "\"STOP_STATUS_ID\" INTEGER NOT NULL ," +
                "\"ORDER_STATUS_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" TEXT," +
                "\"COUNT\" INTEGER NOT NULL ," +
                "\"OUT_OF_THE_TRUCK\" INTEGER NOT NULL ," +
                "\"INTO_THE_TRUCK\" INTEGER NOT NULL ," +
                "\"CREATED_BY_MOBILE\" INTEGER NOT NULL );");
        // One index is created for each of LOADING_EQUIPMENT_ID, STOP_STATUS_ID and
        // ORDER_STATUS_ID, so queries filtering on any one of them avoid a full scan.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOADING_EQUIPMENT_STATUS_LOADING_EQUIPMENT_ID " +
                "ON LOADING_EQUIPMENT_STATUS" +
                " (\"LOADING_EQUIPMENT_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOADING_EQUIPMENT_STATUS_STOP_STATUS_ID " +
                "ON LOADING_EQUIPMENT_STATUS" +
                " (\"STOP_STATUS_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOADING_EQUIPMENT_STATUS_ORDER_STATUS_ID " +
                "ON LOADING_EQUIPMENT_STATUS" +
                " (\"ORDER_STATUS_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOADING_EQUIPMENT_STATUS\"";
        db.execSQL(sql);
    }

    // Stores the generated row id on the entity after an insert.

    // Binds the entity's columns to an insert statement.

    protected void bindValues(SQLiteStatement stmt, Settings2 entity) {
        // The statement is reused across entities. Clearing it first makes a skipped TYPE or id
        // read as NULL rather than as the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key, which
        // updateKeyAfterInsert stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The three ids, COUNT and the two truck counts are bound straight from getters with no
        // null check, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getLoadingEquipmentId());
        stmt.bindLong(3, entity.getStopStatusId());
        stmt.bindLong(4, entity.getOrderStatusId());

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }
        stmt.bindLong(6, entity.getCount());
        stmt.bindLong(7, entity.getOutOfTheTruck());
        stmt.bindLong(8, entity.getIntoTheTruck());
        // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as nonzero.
        stmt.bindLong(9, entity.isCreatedByMobile() ? 1L : 0L);
    }

    // Reads the primary key at the given cursor offset.

    // Reads a whole entity starting at the given cursor offset.

    public Long readKey(Cursor cursor, int offset) {
        // Cursor.getLong returns 0 for NULL, so the isNull check keeps a missing key distinct from
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin in the cursor. For example, offset 2 makes TYPE
     * cursor column 6 and CREATED_BY_MOBILE cursor column 10. TYPE is the only value checked for
     * NULL here.
     */
    public Settings2 readEntity(Cursor cursor, int offset) {
        return new Settings2(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.getLong(offset + 2),
                cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getInt(offset + 6),
                cursor.getInt(offset + 7),
                cursor.getShort(offset + 8) != 0
        );
    }

    /**
     * Since _id is an INTEGER PRIMARY KEY, the rowid returned by the insert is the key itself.
     */
    protected Long updateKeyAfterInsert(Settings2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's primary key.

    public Long getKey(Settings2 entity) {
        return entity != null ? entity.getId() : null;
    }

    public static class Properties {

        /**
         * Ordinals match the cursor offsets read above. Only Id is flagged as the primary key, and
         * only Id and Type use wrapper types that can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoadingEquipmentId = new Property(1, long.class, "loadingEquipmentId", false, "LOADING_EQUIPMENT_ID");
        public final static Property StopStatusId = new Property(2, long.class, "stopStatusId", false, "STOP_STATUS_ID");
        public final static Property OrderStatusId = new Property(3, long.class, "orderStatusId", false, "ORDER_STATUS_ID");
        public final static Property Type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
        public final static Property OutOfTheTruck = new Property(6, int.class, "outOfTheTruck", false, "OUT_OF_THE_TRUCK");
        public final static Property IntoTheTruck = new Property(7, int.class, "intoTheTruck", false, "INTO_THE_TRUCK");
        /**
         * Declared as boolean.class while the column is INTEGER, matching the 1 or 0 written by
         * bindValues.
         */
        public final static Property CreatedByMobile = new Property(8, boolean.class, "createdByMobile", false, "CREATED_BY_MOBILE");
    }

    /**
     * Refreshes an existing instance with the same mapping as the constructor form; a change to
     * one overload must be made in the other.
     */
    @Override
    public void readEntity(Cursor cursor, Settings2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoadingEquipmentId(cursor.getLong(offset + 1));
        entity.setStopStatusId(cursor.getLong(offset + 2));
        entity.setOrderStatusId(cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
        entity.setOutOfTheTruck(cursor.getInt(offset + 6));
        entity.setIntoTheTruck(cursor.getInt(offset + 7));
        // Any nonzero value reads as true, so a stored 1 becomes true and 0 becomes false.
        entity.setCreatedByMobile(cursor.getShort(offset + 8) != 0);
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
