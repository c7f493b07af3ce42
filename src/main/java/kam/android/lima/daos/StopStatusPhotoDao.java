/*
 * Persists StopStatusPhoto objects in STOP_STATUS_PHOTO through greenDAO's AbstractDao. bindValues
 * writes five columns, the readEntity pair reads them back, and the key methods manage _id.
 * STOP_STATUS_ID is the only NOT NULL column and is indexed for lookups by that value.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.StopStatusPhoto;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps StopStatusPhoto entities to STOP_STATUS_PHOTO rows. Column order must match across createTable,
 * bindValues, readStopStatusPhoto and Properties.
 */
public class StopStatusPhotoDao extends AbstractDao<StopStatusPhoto, Long> {

    public static final String TABLENAME = "STOP_STATUS_PHOTO";

    protected void bindValues(SQLiteStatement stmt, StopStatusPhoto entity) {
        // Clearing first makes each parameter skipped for a null value bind as SQL NULL instead of
        // a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id to SQLite's AUTOINCREMENT, and updateKeyAfterInsert copies the new
        // row id back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getStopStatusId is bound unconditionally to match the NOT NULL STOP_STATUS_ID column.
        stmt.bindLong(2, entity.getStopStatusId());
 
        String filename = entity.getFilename();
        if (filename != null) {
            stmt.bindString(3, filename);
        }
 
        Long timestampMillis = entity.getTimestampMillis();
        if (timestampMillis != null) {
            stmt.bindLong(4, timestampMillis);
        }
 
        Boolean exported = entity.getExported();
        // exported has three states: null leaves the column NULL, true stores 1 and false stores
        // 0. readEntity maps them back the same way, reading any nonzero value as true.
        if (exported != null) {
            stmt.bindLong(5, exported ? 1L: 0L);
        }
    }

    public StopStatusPhotoDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix applies to both the table and its index, so with ifNotExists true the whole
        // method can run again without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"STOP_STATUS_PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STOP_STATUS_ID\" INTEGER NOT NULL ," + // 1: stopStatusId
                "\"FILENAME\" TEXT," + // 2: filename
                "\"TIMESTAMP_MILLIS\" INTEGER," + // 3: timestampMillis
                "\"EXPORTED\" INTEGER);"); // 4: exported
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_STOP_STATUS_PHOTO_STOP_STATUS_ID ON STOP_STATUS_PHOTO" +
                " (\"STOP_STATUS_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The index on STOP_STATUS_ID goes away with the table in SQLite.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOP_STATUS_PHOTO\"";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public StopStatusPhoto readEntity(Cursor cursor, int offset) {
        // Builds a new entity from five columns starting at offset; only STOP_STATUS_ID is read
        // without an isNull check. With offset 2, FILENAME comes from column 4.
        StopStatusPhoto entity = new StopStatusPhoto( //
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // stopStatusId
            cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // filename
            cursor.isNull(offset + 3) ? null: cursor.getLong(offset + 3), // timestampMillis
            cursor.isNull(offset + 4) ? null: cursor.getShort(offset + 4) != 0 // exported
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(StopStatusPhoto entity, long rowId) {
        // Stores the row id from the insert so that getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(StopStatusPhoto entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Ordinals must equal the cursor offsets; Boolean.class for exported matches its nullable
     * column.
     */
    public static class Properties {
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
        public final static Property stopStatusId = new Property(1, long.class, "stopStatusId", false, "STOP_STATUS_ID");
        public final static Property filename = new Property(2, String.class, "filename", false, "FILENAME");
        public final static Property timestampMillis = new Property(3, Long.class, "timestampMillis", false, "TIMESTAMP_MILLIS");
        public final static Property exported = new Property(4, Boolean.class, "exported", false, "EXPORTED");
    }

    @Override
    public void readEntity(Cursor cursor, StopStatusPhoto entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStopStatusId(cursor.getLong(offset + 1));
        entity.setFilename(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTimestampMillis(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setExported(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
