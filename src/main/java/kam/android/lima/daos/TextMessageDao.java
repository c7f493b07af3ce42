package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.AccessWindow;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps AccessWindow entities to TEXT_MESSAGE rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class TextMessageDao extends AbstractDao<AccessWindow, Long> {

    public static final String TABLENAME = "TEXT_MESSAGE";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property sender = new Property(1, String.class, "name", false, "SENDER");
        public final static Property text = new Property(2, String.class, "value", false, "TEXT");
        public final static Property title = new Property(3, String.class, "label", false, "TITLE");
        public final static Property mine = new Property(4, boolean.class, "enabled", false, "MINE");
        public final static Property read = new Property(5, boolean.class, "locked", false, "READ");
        public final static Property TimestampMillis = new Property(6, Long.class, "validFrom", false, "TIMESTAMP_MILLIS");
        public final static Property readMillis = new Property(7, Long.class, "validUntil", false, "READ_MILLIS");
        public final static Property metadata = new Property(8, String.class, "metadata", false, "METADATA");
    }

    public TextMessageDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SENDER\" TEXT," + // 1: sender
                "\"TEXT\" TEXT," + // 2: text
                "\"TITLE\" TEXT," + // 3: title
                "\"MINE\" INTEGER NOT NULL ," + // 4: mine
                "\"READ\" INTEGER NOT NULL ," + // 5: read
                "\"TIMESTAMP_MILLIS\" INTEGER," + // 6: TimestampMillis
                "\"READ_MILLIS\" INTEGER," + // 7: readMillis
                "\"METADATA\" TEXT);"); // 8: metadata
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AccessWindow entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(4, label);
        }
        stmt.bindLong(5, entity.getEnabled() ? 1L : 0L);
        stmt.bindLong(6, entity.getLocked() ? 1L : 0L);

        Long validFrom = entity.getValidFrom();
        if (validFrom != null) {
            stmt.bindLong(7, validFrom);
        }

        Long validUntil = entity.getValidUntil();
        if (validUntil != null) {
            stmt.bindLong(8, validUntil);
        }

        String metadata = entity.getMetadata();
        if (metadata != null) {
            stmt.bindString(9, metadata);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public AccessWindow readEntity(Cursor cursor, int offset) {
        return new AccessWindow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sender
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // text
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.getShort(offset + 4) != 0, // mine
            cursor.getShort(offset + 5) != 0, // read
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // TimestampMillis
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // readMillis
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // metadata
        );
    }

    @Override
    public void readEntity(Cursor cursor, AccessWindow entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEnabled(cursor.getShort(offset + 4) != 0);
        entity.setLocked(cursor.getShort(offset + 5) != 0);
        entity.setValidFrom(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setValidUntil(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setMetadata(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(AccessWindow entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccessWindow entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
