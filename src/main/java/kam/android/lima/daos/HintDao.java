package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Hint;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Hint entities to HINT rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class HintDao extends AbstractDao<Hint, Long> {

    public static final String TABLENAME = "HINT";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orderId = new Property(1, long.class, "ticketId", false, "ORDER_ID");
        public final static Property key = new Property(2, String.class, "key", false, "KEY");
        public final static Property value = new Property(3, String.class, "value", false, "VALUE");
        public final static Property type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property scope = new Property(5, String.class, "scope", false, "SCOPE");
    }

    public HintDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HINT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"KEY\" TEXT," + // 2: key
                "\"VALUE\" TEXT," + // 3: value
                "\"TYPE\" TEXT," + // 4: type
                "\"SCOPE\" TEXT);"); // 5: scope
        db.execSQL("CREATE INDEX " + constraint + "IDX_HINT_ORDER_ID ON HINT" +
                " (\"ORDER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HINT\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Hint entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTicketId());

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(3, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(6, scope);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Hint readEntity(Cursor cursor, int offset) {
        return new Hint( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // scope
        );
    }

    @Override
    public void readEntity(Cursor cursor, Hint entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTicketId(cursor.getLong(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setScope(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(Hint entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Hint entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
