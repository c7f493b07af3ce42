package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Reading;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Reading entities to GPS_EXPORT_POSITION rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class GpsExportPositionDao extends AbstractDao<Reading, Long> {

    public static final String TABLENAME = "GPS_EXPORT_POSITION";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property latitude = new Property(1, double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(2, double.class, "longitude", false, "LONGITUDE");
        public final static Property timestamp = new Property(3, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property state = new Property(4, String.class, "state", false, "STATE");
    }

    public GpsExportPositionDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GPS_EXPORT_POSITION\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LATITUDE\" REAL NOT NULL ," + // 1: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 2: longitude
                "\"TIMESTAMP\" INTEGER," + // 3: timestamp
                "\"STATE\" TEXT);"); // 4: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GPS_EXPORT_POSITION\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Reading entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindDouble(2, entity.getLatitude());
        stmt.bindDouble(3, entity.getLongitude());

        Long timestamp = entity.getTimestampMillis();
        if (timestamp != null) {
            stmt.bindLong(4, timestamp);
        }

        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Reading readEntity(Cursor cursor, int offset) {
        return new Reading( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getDouble(offset + 1), // latitude
            cursor.getDouble(offset + 2), // longitude
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // timestamp
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // state
        );
    }

    @Override
    public void readEntity(Cursor cursor, Reading entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLatitude(cursor.getDouble(offset + 1));
        entity.setLongitude(cursor.getDouble(offset + 2));
        entity.setTimestampMillis(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Reading entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Reading entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
