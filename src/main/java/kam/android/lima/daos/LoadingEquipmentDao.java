/*
 * Stores and loads LoadingEquipment rows through the greenDAO AbstractDao callbacks. createTable
 * and dropTable manage the LOADING_EQUIPMENT table and its ORDER_ID index. bindValues turns an
 * entity into insert parameters, and updateKeyAfterInsert writes the key SQLite assigned back onto
 * that entity. The two readEntity overloads turn a cursor row back into an entity, either new or
 * existing. Apart from the static TABLENAME, the class keeps no state beyond the DaoConfig passed
 * to the constructor.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.LoadingEquipment;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps LoadingEquipment entities to the LOADING_EQUIPMENT table. Columns 0 to 3 keep the same order in
 * createTable, bindValues (indexes 1 to 4), readEntity and Properties, so all four must change
 * together.
 */
public class LoadingEquipmentDao extends AbstractDao<LoadingEquipment, Long> {

    public static final String TABLENAME = "LOADING_EQUIPMENT";

    public LoadingEquipmentDao(DaoConfig config, SchemaSession schemaSession) {
        super(config, schemaSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The same prefix guards both the table and the index, so with ifNotExists true a second
        // call on an existing schema raises no error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"LOADING_EQUIPMENT\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"ORDER_ID\" INTEGER NOT NULL ," +
                "\"TYPE\" TEXT," +
                "\"COUNT\" INTEGER);");
        // The index speeds queries that filter on ORDER_ID; SQLite drops it along with the table,
        // so dropTable needs no statement of its own for it.
        db.execSQL("CREATE INDEX " + constraint + "IDX_LOADING_EQUIPMENT_ORDER_ID " +
                "ON LOADING_EQUIPMENT" +
                " (\"ORDER_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOADING_EQUIPMENT\"";
        db.execSQL(sql);
    }

    // Stores the generated row id on the entity after an insert.

    // Binds the entity's columns to an insert statement.

    protected void bindValues(SQLiteStatement stmt, LoadingEquipment entity) {
        // The statement is reused across entities. Clearing it first means every parameter skipped
        // below reads as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next AUTOINCREMENT key, and
        // updateKeyAfterInsert then copies it onto the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getTicketId fills ORDER_ID, getAgent fills TYPE and getExpiry fills COUNT. ORDER_ID is
        // NOT NULL and comes from a primitive, so it is bound with no null check.
        stmt.bindLong(2, entity.getTicketId());

        String agent = entity.getAgent();
        if (agent != null) {
            stmt.bindString(3, agent);
        }

        Integer expiry = entity.getExpiry();
        if (expiry != null) {
            stmt.bindLong(4, expiry);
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
     * offset is the cursor column where this entity's columns begin. For example, with offset 3,
     * when three columns of a joined table come first, ORDER_ID is read from cursor column 4.
     */
    public LoadingEquipment readEntity(Cursor cursor, int offset) {
        return new LoadingEquipment(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.getLong(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3)
        );
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, the rowid SQLite returns after the insert is the key
     * itself.
     */
    protected Long updateKeyAfterInsert(LoadingEquipment entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    // Returns the entity's primary key.

    public Long getKey(LoadingEquipment entity) {
        return entity != null ? entity.getId() : null;
    }

    public static class Properties {

        /**
         * Only Id carries the primary-key flag. OrderId uses primitive long because its column is
         * NOT NULL; Type and Count use wrapper types that can hold null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, long.class, "orderId", false, "ORDER_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Count = new Property(3, Integer.class, "count", false, "COUNT");
    }

    /**
     * Refreshes an existing instance with the same column mapping as the constructor form, so a
     * change to one overload must be made in the other.
     */
    @Override
    public void readEntity(Cursor cursor, LoadingEquipment entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTicketId(cursor.getLong(offset + 1));
        entity.setAgent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpiry(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    }

    /**
     * Returning true lets the base class change existing instances of this type, as
     * updateKeyAfterInsert and the in-place readEntity do.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
