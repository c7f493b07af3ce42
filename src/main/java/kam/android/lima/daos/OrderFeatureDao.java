/*
 * Stores and loads TrackedItem entities in the ORDER_FEATURE table through the greenDAO
 * AbstractDao callbacks. createTable builds the table and an index on ORDER_ID; dropTable removes
 * both. bindValues writes an entity's fields into insert parameters, and updateKeyAfterInsert
 * stores the assigned key through setItemId. The two readEntity overloads rebuild an entity from a
 * cursor row. Apart from the static TABLENAME, the class holds no state beyond the DaoConfig
 * passed to the constructor.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.TrackedItem;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Columns 0 to 4 keep the same order in createTable, in bindValues (parameters 1 to 5), in both
 * readEntity overloads and in Properties, so all of them must change together.
 */
public class OrderFeatureDao extends AbstractDao<TrackedItem, Long> {

    public static final String TABLENAME = "ORDER_FEATURE";

    public OrderFeatureDao(DaoConfig config, SchemaSession schemaSession) {
        super(config, schemaSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AVAILABLE is a nullable INTEGER that holds a boolean as 1 or 0. ORDER_ID is the only NOT
        // NULL data column.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_FEATURE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FEATURE_ID\" TEXT," +
                "\"DISPLAY_FEATURE_ID\" TEXT," +
                "\"AVAILABLE\" INTEGER," +
                "\"ORDER_ID\" INTEGER NOT NULL );");
        // The index speeds queries that filter on ORDER_ID. The same prefix lets a repeated call
        // succeed when ifNotExists is true.
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_FEATURE_ORDER_ID " +
                "ON ORDER_FEATURE" +
                " (\"ORDER_ID\");");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_FEATURE\"";
        db.execSQL(sql);
    }

    // Stores the generated row id on the entity after an insert.

    // Binds the entity's columns to an insert statement.

    protected void bindValues(SQLiteStatement stmt, TrackedItem entity) {
        // The statement is reused across entities. Clearing it first makes each null field skipped
        // below read as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getItemId();
        // A null item id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key,
        // which updateKeyAfterInsert stores through setItemId.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // getName fills FEATURE_ID and getPayload fills DISPLAY_FEATURE_ID, each only when
        // non-null.
        String featureId = entity.getName();
        if (featureId != null) {
            stmt.bindString(2, featureId);
        }

        String displayFeatureId = entity.getPayload();
        if (displayFeatureId != null) {
            stmt.bindString(3, displayFeatureId);
        }

        // getActive has three states. true is stored as 1, false as 0, and null as NULL, and
        // readEntity restores the same three.
        Boolean available = entity.getActive();
        if (available != null) {
            stmt.bindLong(4, available ? 1L : 0L);
        }
        // getVersion fills ORDER_ID. It is a primitive and the column is NOT NULL, so it is bound
        // with no check.
        stmt.bindLong(5, entity.getVersion());
    }

    // Reads the primary key at the given cursor offset.

    // Reads a whole entity starting at the given cursor offset.

    public Long readKey(Cursor cursor, int offset) {
        // Cursor.getLong returns 0 for NULL, so the isNull check keeps a missing key distinct from
        // id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * offset is where this entity's columns begin. For example, offset 2 makes AVAILABLE cursor
     * column 5, where a stored 1 yields true, 0 yields false and NULL yields null.
     */
    public TrackedItem readEntity(Cursor cursor, int offset) {
        return new TrackedItem(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
                cursor.getLong(offset + 4)
        );
    }

    /**
     * Because _id is an INTEGER PRIMARY KEY, the rowid returned by the insert is the key itself.
     */
    protected Long updateKeyAfterInsert(TrackedItem entity, long rowId) {
        entity.setItemId(rowId);
        return rowId;
    }

    // Returns the entity's primary key.

    public Long getKey(TrackedItem entity) {
        return entity != null ? entity.getItemId() : null;
    }

    public static class Properties {

        /**
         * Ordinals match the cursor offsets. The property names follow the column names, so
         * Available filters on the column that getActive fills, and OrderId on the one that
         * getVersion fills.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property FeatureId = new Property(1, String.class, "featureId", false, "FEATURE_ID");
        public final static Property DisplayFeatureId = new Property(2, String.class, "displayFeatureId", false, "DISPLAY_FEATURE_ID");
        public final static Property Available = new Property(3, Boolean.class, "available", false, "AVAILABLE");
        public final static Property OrderId = new Property(4, long.class, "orderId", false, "ORDER_ID");
    }

    /**
     * Refreshes an existing instance with the same mapping as the constructor form; a change to
     * one overload must be made in the other.
     */
    @Override
    public void readEntity(Cursor cursor, TrackedItem entity, int offset) {
        entity.setItemId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPayload(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setActive(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setVersion(cursor.getLong(offset + 4));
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
