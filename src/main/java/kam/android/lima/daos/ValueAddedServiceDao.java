package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.ValueAddedService;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps ValueAddedService entities to VALUE_ADDED_SERVICE rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class ValueAddedServiceDao extends AbstractDao<ValueAddedService, Long> {

    public static final String TABLENAME = "VALUE_ADDED_SERVICE";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property orderId = new Property(1, long.class, "createdAt", false, "ORDER_ID");
        public final static Property code = new Property(2, String.class, "token", false, "CODE");
        public final static Property serviceId = new Property(3, Long.class, "label", false, "SERVICE_ID");
        public final static Property scope = new Property(4, String.class, "scope", false, "SCOPE");
        public final static Property expiresAt = new Property(5, long.class, "expiresAt", false, "EXPIRES_AT");
    }

    public ValueAddedServiceDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"VALUE_ADDED_SERVICE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"CODE\" TEXT," + // 2: code
                "\"SERVICE_ID\" INTEGER," + // 3: serviceId
                "\"SCOPE\" TEXT," + // 4: scope
                "\"EXPIRES_AT\" INTEGER NOT NULL );"); // 5: expiresAt
        db.execSQL("CREATE INDEX " + constraint + "IDX_VALUE_ADDED_SERVICE_ORDER_ID ON VALUE_ADDED_SERVICE" +
                " (\"ORDER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VALUE_ADDED_SERVICE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ValueAddedService entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreatedAt());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(3, token);
        }

        Long label = entity.getLabel();
        if (label != null) {
            stmt.bindLong(4, label);
        }

        String scope = entity.getScope();
        if (scope != null) {
            stmt.bindString(5, scope);
        }
        stmt.bindLong(6, entity.getExpiresAt());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ValueAddedService readEntity(Cursor cursor, int offset) {
        return new ValueAddedService( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // orderId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // code
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // serviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // scope
            cursor.getLong(offset + 5) // expiresAt
        );
    }

    @Override
    public void readEntity(Cursor cursor, ValueAddedService entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreatedAt(cursor.getLong(offset + 1));
        entity.setToken(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLabel(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setScope(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpiresAt(cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(ValueAddedService entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ValueAddedService entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
