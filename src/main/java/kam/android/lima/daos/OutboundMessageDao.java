package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.OutboundMessage;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps OutboundMessage entities to OUTBOUND_MESSAGE rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class OutboundMessageDao extends AbstractDao<OutboundMessage, Long> {

    public static final String TABLENAME = "OUTBOUND_MESSAGE";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property filePath = new Property(1, String.class, "productName", false, "FILE_PATH");
        public final static Property attributes = new Property(2, String.class, "sku", false, "ATTRIBUTES");
        public final static Property clock = new Property(3, Long.class, "renewTime", false, "CLOCK");
    }

    public OutboundMessageDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"OUTBOUND_MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"FILE_PATH\" TEXT," + // 1: filePath
                "\"ATTRIBUTES\" TEXT," + // 2: attributes
                "\"CLOCK\" INTEGER);"); // 3: clock
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OUTBOUND_MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, OutboundMessage entity) {
        stmt.clearBindings();

        Long productId = entity.getProductId();
        if (productId != null) {
            stmt.bindLong(1, productId);
        }

        String productName = entity.getProductName();
        if (productName != null) {
            stmt.bindString(2, productName);
        }

        String sku = entity.getSku();
        if (sku != null) {
            stmt.bindString(3, sku);
        }

        Long renewTime = entity.getRenewTimeMillis();
        if (renewTime != null) {
            stmt.bindLong(4, renewTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OutboundMessage readEntity(Cursor cursor, int offset) {
        return new OutboundMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // filePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // attributes
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // clock
        );
    }

    @Override
    public void readEntity(Cursor cursor, OutboundMessage entity, int offset) {
        entity.setProductId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSku(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRenewTimeMillis(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(OutboundMessage entity, long rowId) {
        entity.setProductId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OutboundMessage entity) {
        return entity != null ? entity.getProductId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
