package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Session2;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Session2 entities to PACKAGE_STATUS_PHOTO rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class PackageStatusPhotoDao extends AbstractDao<Session2, Long> {

    public static final String TABLENAME = "PACKAGE_STATUS_PHOTO";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property packageStatusId = new Property(1, long.class, "sessionId", false, "PACKAGE_STATUS_ID");
        public final static Property orderStatusId = new Property(2, long.class, "deadline", false, "ORDER_STATUS_ID");
        public final static Property filename = new Property(3, String.class, "token", false, "FILENAME");
        public final static Property exported = new Property(4, boolean.class, "revoked", false, "EXPORTED");
        public final static Property timestampMillis = new Property(5, Long.class, "startMillis", false, "TIMESTAMP_MILLIS");
        public final static Property exportedMillis = new Property(6, Long.class, "endMillis", false, "EXPORTED_MILLIS");
    }

    public PackageStatusPhotoDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_STATUS_PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_STATUS_ID\" INTEGER NOT NULL ," + // 1: packageStatusId
                "\"ORDER_STATUS_ID\" INTEGER NOT NULL ," + // 2: orderStatusId
                "\"FILENAME\" TEXT," + // 3: filename
                "\"EXPORTED\" INTEGER NOT NULL ," + // 4: exported
                "\"TIMESTAMP_MILLIS\" INTEGER," + // 5: timestampMillis
                "\"EXPORTED_MILLIS\" INTEGER);"); // 6: exportedMillis
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_STATUS_PHOTO_PACKAGE_STATUS_ID ON PACKAGE_STATUS_PHOTO" +
                " (\"PACKAGE_STATUS_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_STATUS_PHOTO_ORDER_STATUS_ID ON PACKAGE_STATUS_PHOTO" +
                " (\"ORDER_STATUS_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_STATUS_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Session2 entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSessionId());
        stmt.bindLong(3, entity.getDeadline());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        stmt.bindLong(5, entity.getRevoked() ? 1L : 0L);

        Long startMillis = entity.getStartMillis();
        if (startMillis != null) {
            stmt.bindLong(6, startMillis);
        }

        Long endMillis = entity.getEndMillis();
        if (endMillis != null) {
            stmt.bindLong(7, endMillis);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Session2 readEntity(Cursor cursor, int offset) {
        return new Session2( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // packageStatusId
            cursor.getLong(offset + 2), // orderStatusId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // filename
            cursor.getShort(offset + 4) != 0, // exported
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // timestampMillis
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // exportedMillis
        );
    }

    @Override
    public void readEntity(Cursor cursor, Session2 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSessionId(cursor.getLong(offset + 1));
        entity.setDeadline(cursor.getLong(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRevoked(cursor.getShort(offset + 4) != 0);
        entity.setStartMillis(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setEndMillis(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected Long updateKeyAfterInsert(Session2 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Session2 entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
