package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.GeoCoordinate;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps GeoCoordinate entities to GEO_COORDINATE rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class GeoCoordinateDao extends AbstractDao<GeoCoordinate, Long> {

    public static final String TABLENAME = "GEO_COORDINATE";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ownerId = new Property(1, long.class, "ownerId", false, "OWNER_ID");
        public final static Property cadisId = new Property(2, String.class, "name", false, "CADIS_ID");
        public final static Property start = new Property(3, Double.class, "start", false, "START");
        public final static Property end = new Property(4, Double.class, "end", false, "END");
        public final static Property interval = new Property(5, Long.class, "interval", false, "INTERVAL");
    }

    public GeoCoordinateDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GEO_COORDINATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"OWNER_ID\" INTEGER NOT NULL ," + // 1: ownerId
                "\"CADIS_ID\" TEXT," + // 2: cadisId
                "\"START\" REAL," + // 3: start
                "\"END\" REAL," + // 4: end
                "\"INTERVAL\" INTEGER);"); // 5: interval
        db.execSQL("CREATE INDEX " + constraint + "IDX_GEO_COORDINATE_OWNER_ID ON GEO_COORDINATE" +
                " (\"OWNER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GEO_COORDINATE\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, GeoCoordinate entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOwnerId());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Double start = entity.getStart();
        if (start != null) {
            stmt.bindDouble(4, start);
        }

        Double end = entity.getEnd();
        if (end != null) {
            stmt.bindDouble(5, end);
        }

        Long interval = entity.getInterval();
        if (interval != null) {
            stmt.bindLong(6, interval);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GeoCoordinate readEntity(Cursor cursor, int offset) {
        return new GeoCoordinate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cadisId
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // start
            cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4), // end
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // interval
        );
    }

    @Override
    public void readEntity(Cursor cursor, GeoCoordinate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOwnerId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStart(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setEnd(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setInterval(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(GeoCoordinate entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GeoCoordinate entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
