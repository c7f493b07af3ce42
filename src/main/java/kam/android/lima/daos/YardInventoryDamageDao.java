package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.YardInventoryDamage;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps YardInventoryDamage entities to YARD_INVENTORY_DAMAGE rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class YardInventoryDamageDao extends AbstractDao<YardInventoryDamage, Long> {

    public static final String TABLENAME = "YARD_INVENTORY_DAMAGE";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property YardInventoryId = new Property(1, long.class, "value", false, "YARD_INVENTORY_ID");
        public final static Property kind = new Property(2, Integer.class, "count", false, "KIND");
        public final static Property position = new Property(3, Integer.class, "limit", false, "POSITION");
        public final static Property remark = new Property(4, String.class, "label", false, "REMARK");
    }

    public YardInventoryDamageDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"YARD_INVENTORY_DAMAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"YARD_INVENTORY_ID\" INTEGER NOT NULL ," + // 1: YardInventoryId
                "\"KIND\" INTEGER," + // 2: kind
                "\"POSITION\" INTEGER," + // 3: position
                "\"REMARK\" TEXT);"); // 4: remark
        db.execSQL("CREATE INDEX " + constraint + "IDX_YARD_INVENTORY_DAMAGE_YARD_INVENTORY_ID ON YARD_INVENTORY_DAMAGE" +
                " (\"YARD_INVENTORY_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YARD_INVENTORY_DAMAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, YardInventoryDamage entity) {
        stmt.clearBindings();

        Long key = entity.getKey();
        if (key != null) {
            stmt.bindLong(1, key);
        }
        stmt.bindLong(2, entity.getValue());

        Integer count = entity.getCount();
        if (count != null) {
            stmt.bindLong(3, count);
        }

        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(4, limit);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(5, label);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public YardInventoryDamage readEntity(Cursor cursor, int offset) {
        return new YardInventoryDamage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // YardInventoryId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // kind
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // remark
        );
    }

    @Override
    public void readEntity(Cursor cursor, YardInventoryDamage entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.getLong(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLimit(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(YardInventoryDamage entity, long rowId) {
        entity.setKey(rowId);
        return rowId;
    }

    @Override
    public Long getKey(YardInventoryDamage entity) {
        return entity != null ? entity.getKey() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
