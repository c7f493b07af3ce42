/*
 * Persists Range objects in the SQLite table SWAP_BODY_DAMAGE through greenDAO's AbstractDao,
 * mapping five columns in one fixed order shared by bindValues, both readEntity methods and
 * Properties. Getters map by position: getDurationMillis fills SWAP_BODY_ID, getEndIndex fills
 * KIND, getStartIndex fills POSITION and getNote fills REMARK. The setters read them back the same
 * way.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Range;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

public class SwapBodyDamageDao extends AbstractDao<Range, Long> {

    public static final String TABLENAME = "SWAP_BODY_DAMAGE";

    protected void bindValues(SQLiteStatement stmt, Range entity) {
        // Clearing first makes each parameter skipped for a null value bind as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id lets SQLite assign _id, and updateKeyAfterInsert writes it back via setId.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getDurationMillis is bound unconditionally because SWAP_BODY_ID is NOT NULL; it is also
        // the indexed column.
        stmt.bindLong(2, entity.getDurationMillis());
 
        Integer kind = entity.getEndIndex();
        if (kind != null) {
            stmt.bindLong(3, kind);
        }
 
        Integer position = entity.getStartIndex();
        if (position != null) {
            stmt.bindLong(4, position);
        }
 
        String remark = entity.getNote();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
    }

    public SwapBodyDamageDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The prefix guards both the table and the SWAP_BODY_ID index, so with ifNotExists true
        // the method can run again without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SWAP_BODY_DAMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SWAP_BODY_ID\" INTEGER NOT NULL ," + // 1: swapBodyId
                "\"KIND\" INTEGER," + // 2: kind
                "\"POSITION\" INTEGER," + // 3: position
                "\"REMARK\" TEXT);"); // 4: remark
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SWAP_BODY_DAMAGE_SWAP_BODY_ID ON SWAP_BODY_DAMAGE" +
                " (\"SWAP_BODY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite drops the SWAP_BODY_ID index along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SWAP_BODY_DAMAGE\"";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public Range readEntity(Cursor cursor, int offset) {
        // Builds a Range from five columns starting at offset. SWAP_BODY_ID is read directly as a
        // long, and the rest may be null. With offset 4, REMARK comes from column 8.
        Range entity = new Range( //
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // swapBodyId
            cursor.isNull(offset + 2) ? null: cursor.getInt(offset + 2), // kind
            cursor.isNull(offset + 3) ? null: cursor.getInt(offset + 3), // position
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4) // remark
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(Range entity, long rowId) {
        // Stores SQLite's row id in the entity so that getKey returns it afterwards.
        entity.setId(rowId);
        return rowId;
    }

    public Long getKey(Range entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Ordinals must match the cursor offsets; long.class for swapBodyId reflects its NOT NULL
     * column.
     */
    public static class Properties {
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
        public final static Property swapBodyId = new Property(1, long.class, "swapBodyId", false, "SWAP_BODY_ID");
        public final static Property kind = new Property(2, Integer.class, "kind", false, "KIND");
        public final static Property position = new Property(3, Integer.class, "position", false, "POSITION");
        public final static Property remark = new Property(4, String.class, "remark", false, "REMARK");
    }

    @Override
    public void readEntity(Cursor cursor, Range entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDurationMillis(cursor.getLong(offset + 1));
        entity.setEndIndex(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStartIndex(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setNote(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
