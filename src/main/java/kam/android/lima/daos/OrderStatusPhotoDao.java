package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.RecordEntity;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps RecordEntity entities to ORDER_STATUS_PHOTO rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class OrderStatusPhotoDao extends AbstractDao<RecordEntity, Long> {

    public static final String TABLENAME = "ORDER_STATUS_PHOTO";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orderStatusId = new Property(1, long.class, "sequence", false, "ORDER_STATUS_ID");
        public final static Property path = new Property(2, String.class, "label", false, "PATH");
        public final static Property timestampMillis = new Property(3, Long.class, "dateMillis", false, "TIMESTAMP_MILLIS");
        public final static Property exported = new Property(4, Boolean.class, "enabled", false, "EXPORTED");
    }

    public OrderStatusPhotoDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_STATUS_PHOTO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_STATUS_ID\" INTEGER NOT NULL ," + // 1: orderStatusId
                "\"PATH\" TEXT," + // 2: path
                "\"TIMESTAMP_MILLIS\" INTEGER," + // 3: timestampMillis
                "\"EXPORTED\" INTEGER);"); // 4: exported
        db.execSQL("CREATE INDEX " + constraint + "IDX_ORDER_STATUS_PHOTO_ORDER_STATUS_ID ON ORDER_STATUS_PHOTO" +
                " (\"ORDER_STATUS_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_STATUS_PHOTO\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, RecordEntity entity) {
        stmt.clearBindings();

        Long recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindLong(1, recordId);
        }
        stmt.bindLong(2, entity.getSequence());

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }

        Long dateMillis = entity.getDateMillis();
        if (dateMillis != null) {
            stmt.bindLong(4, dateMillis);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(5, enabled ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecordEntity readEntity(Cursor cursor, int offset) {
        return new RecordEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderStatusId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestampMillis
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // exported
        );
    }

    @Override
    public void readEntity(Cursor cursor, RecordEntity entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequence(cursor.getLong(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDateMillis(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setEnabled(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    }

    @Override
    protected Long updateKeyAfterInsert(RecordEntity entity, long rowId) {
        entity.setRecordId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecordEntity entity) {
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
