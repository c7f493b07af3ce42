package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Account;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Account entities to PACKAGES rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class PackagesDao extends AbstractDao<Account, Long> {

    public static final String TABLENAME = "PACKAGES";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orderId = new Property(1, long.class, "level", false, "ORDER_ID");
        public final static Property barcode = new Property(2, String.class, "displayName", false, "BARCODE");
        public final static Property type = new Property(3, Integer.class, "status", false, "TYPE");
        public final static Property email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property handle = new Property(5, String.class, "handle", false, "HANDLE");
        public final static Property locale = new Property(6, String.class, "locale", false, "LOCALE");
        public final static Property timezone = new Property(7, String.class, "timezone", false, "TIMEZONE");
        public final static Property verified = new Property(8, Boolean.class, "verified", false, "VERIFIED");
        public final static Property joinedMillis = new Property(9, Long.class, "joinedMillis", false, "JOINED_MILLIS");
    }

    public PackagesDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"PACKAGES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"BARCODE\" TEXT," + // 2: barcode
                "\"TYPE\" INTEGER," + // 3: type
                "\"EMAIL\" TEXT," + // 4: email
                "\"HANDLE\" TEXT," + // 5: handle
                "\"LOCALE\" TEXT," + // 6: locale
                "\"TIMEZONE\" TEXT," + // 7: timezone
                "\"VERIFIED\" INTEGER," + // 8: verified
                "\"JOINED_MILLIS\" INTEGER);"); // 9: joinedMillis
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGES_ORDER_ID ON PACKAGES" +
                " (\"ORDER_ID\");");
        db.execSQL("CREATE INDEX " + constraint + "IDX_PACKAGES_BARCODE ON PACKAGES" +
                " (\"BARCODE\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PACKAGES\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        stmt.clearBindings();

        Long accountId = entity.getAccountId();
        if (accountId != null) {
            stmt.bindLong(1, accountId);
        }
        stmt.bindLong(2, entity.getLevel());

        String displayName = entity.getDisplayName();
        if (displayName != null) {
            stmt.bindString(3, displayName);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(4, status);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String handle = entity.getHandle();
        if (handle != null) {
            stmt.bindString(6, handle);
        }

        String locale = entity.getLocale();
        if (locale != null) {
            stmt.bindString(7, locale);
        }

        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(8, timezone);
        }

        Boolean verified = entity.getVerified();
        if (verified != null) {
            stmt.bindLong(9, verified ? 1L : 0L);
        }

        Long joinedMillis = entity.getJoinedMillis();
        if (joinedMillis != null) {
            stmt.bindLong(10, joinedMillis);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Account readEntity(Cursor cursor, int offset) {
        return new Account( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // barcode
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // handle
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // locale
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // timezone
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // verified
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9) // joinedMillis
        );
    }

    @Override
    public void readEntity(Cursor cursor, Account entity, int offset) {
        entity.setAccountId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLevel(cursor.getLong(offset + 1));
        entity.setDisplayName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHandle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLocale(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTimezone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVerified(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setJoinedMillis(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        entity.setAccountId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Account entity) {
        return entity != null ? entity.getAccountId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
