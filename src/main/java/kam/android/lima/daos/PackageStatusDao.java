package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.PackageStatus;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps PackageStatus entities to PACKAGE_STATUS rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class PackageStatusDao extends AbstractDao<PackageStatus, Long> {

    public static final String TABLENAME = "PACKAGE_STATUS";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property packageId = new Property(1, long.class, "ownerId", false, "PACKAGE_ID");
        public final static Property orderStatusId = new Property(2, Long.class, "orderStatusId", false, "ORDER_STATUS_ID");
        public final static Property status = new Property(3, String.class, "kind", false, "STATUS");
        public final static Property barcode = new Property(4, String.class, "keyName", false, "BARCODE");
        public final static Property scanned = new Property(5, Boolean.class, "active", false, "SCANNED");
        public final static Property createdByMobile = new Property(6, Boolean.class, "enabled", false, "CREATED_BY_MOBILE");
        public final static Property Cached = new Property(7, Boolean.class, "locked", false, "CACHED");
        public final static Property remark = new Property(8, String.class, "valueText", false, "REMARK");
        public final static Property attempts = new Property(9, Integer.class, "attempts", false, "ATTEMPTS");
        public final static Property scannedAt = new Property(10, Long.class, "scheduledTime", false, "SCANNED_AT");
        public final static Property createdMillis = new Property(11, Long.class, "createdMillis", false, "CREATED_MILLIS");
        public final static Property expiresMillis = new Property(12, Long.class, "expiresMillis", false, "EXPIRES_MILLIS");
        public final static Property modifiedMillis = new Property(13, Long.class, "modifiedMillis", false, "MODIFIED_MILLIS");
    }

    public PackageStatusDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGE_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_ID\" INTEGER NOT NULL ," + // 1: packageId
                "\"ORDER_STATUS_ID\" INTEGER," + // 2: orderStatusId
                "\"STATUS\" TEXT," + // 3: status
                "\"BARCODE\" TEXT," + // 4: barcode
                "\"SCANNED\" INTEGER," + // 5: scanned
                "\"CREATED_BY_MOBILE\" INTEGER," + // 6: createdByMobile
                "\"CACHED\" INTEGER," + // 7: Cached
                "\"REMARK\" TEXT," + // 8: remark
                "\"ATTEMPTS\" INTEGER," + // 9: attempts
                "\"SCANNED_AT\" INTEGER," + // 10: scannedAt
                "\"CREATED_MILLIS\" INTEGER," + // 11: createdMillis
                "\"EXPIRES_MILLIS\" INTEGER," + // 12: expiresMillis
                "\"MODIFIED_MILLIS\" INTEGER);"); // 13: modifiedMillis
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_STATUS_PACKAGE_ID ON PACKAGE_STATUS" +
                " (\"PACKAGE_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGE_STATUS_ORDER_STATUS_ID ON PACKAGE_STATUS" +
                " (\"ORDER_STATUS_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGE_STATUS\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, PackageStatus entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());

        Long orderStatusId = entity.getOrderStatusId();
        if (orderStatusId != null) {
            stmt.bindLong(3, orderStatusId);
        }

        String kind = entity.getKind();
        if (kind != null) {
            stmt.bindString(4, kind);
        }

        String keyName = entity.getKeyName();
        if (keyName != null) {
            stmt.bindString(5, keyName);
        }

        Boolean active = entity.getActive();
        if (active != null) {
            stmt.bindLong(6, active ? 1L : 0L);
        }

        Boolean enabled = entity.getEnabled();
        if (enabled != null) {
            stmt.bindLong(7, enabled ? 1L : 0L);
        }

        Boolean locked = entity.getLocked();
        if (locked != null) {
            stmt.bindLong(8, locked ? 1L : 0L);
        }

        String valueText = entity.getValueText();
        if (valueText != null) {
            stmt.bindString(9, valueText);
        }

        Integer attempts = entity.getAttempts();
        if (attempts != null) {
            stmt.bindLong(10, attempts);
        }

        Long scheduledTime = entity.getScheduledTime();
        if (scheduledTime != null) {
            stmt.bindLong(11, scheduledTime);
        }

        Long createdMillis = entity.getCreatedMillis();
        if (createdMillis != null) {
            stmt.bindLong(12, createdMillis);
        }

        Long expiresMillis = entity.getExpiresMillis();
        if (expiresMillis != null) {
            stmt.bindLong(13, expiresMillis);
        }

        Long modifiedMillis = entity.getModifiedMillis();
        if (modifiedMillis != null) {
            stmt.bindLong(14, modifiedMillis);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PackageStatus readEntity(Cursor cursor, int offset) {
        return new PackageStatus( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // packageId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // orderStatusId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // barcode
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // scanned
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // createdByMobile
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // Cached
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // remark
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // attempts
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // scannedAt
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // createdMillis
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // expiresMillis
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // modifiedMillis
        );
    }

    @Override
    public void readEntity(Cursor cursor, PackageStatus entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getLong(offset + 1));
        entity.setOrderStatusId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKind(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKeyName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setActive(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setEnabled(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLocked(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setValueText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAttempts(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setScheduledTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setCreatedMillis(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setExpiresMillis(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setModifiedMillis(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
    }

    @Override
    protected Long updateKeyAfterInsert(PackageStatus entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PackageStatus entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
