package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.Metrics;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps Metrics entities to GLOBAL_PROCESSING_DATA rows. As in the other DAOs, the column order in createTable,
 * the parameter indexes in bindValues, the offsets in readEntity and the ordinals in Properties
 * must all agree.
 */
public class GlobalProcessingDataDao extends AbstractDao<Metrics, Long> {

    public static final String TABLENAME = "GLOBAL_PROCESSING_DATA";

    public static class Properties {
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property tripId = new Property(1, Long.class, "tripId", false, "TRIP_ID");
        public final static Property total = new Property(2, Double.class, "total", false, "TOTAL");
        public final static Property average = new Property(3, Double.class, "average", false, "AVERAGE");
        public final static Property waypoint = new Property(4, String.class, "waypoint", false, "WAYPOINT");
        public final static Property rate = new Property(5, Double.class, "rate", false, "RATE");
        public final static Property surcharge = new Property(6, Double.class, "surcharge", false, "SURCHARGE");
        public final static Property baseFare = new Property(7, Double.class, "baseFare", false, "BASE_FARE");
    }

    public GlobalProcessingDataDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GLOBAL_PROCESSING_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TRIP_ID\" INTEGER," + // 1: tripId
                "\"TOTAL\" REAL," + // 2: total
                "\"AVERAGE\" REAL," + // 3: average
                "\"WAYPOINT\" TEXT," + // 4: waypoint
                "\"RATE\" REAL," + // 5: rate
                "\"SURCHARGE\" REAL," + // 6: surcharge
                "\"BASE_FARE\" REAL);"); // 7: baseFare
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GLOBAL_PROCESSING_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Metrics entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long tripId = entity.getTripId();
        if (tripId != null) {
            stmt.bindLong(2, tripId);
        }

        Double total = entity.getTotal();
        if (total != null) {
            stmt.bindDouble(3, total);
        }

        Double average = entity.getAverage();
        if (average != null) {
            stmt.bindDouble(4, average);
        }

        String waypoint = entity.getWaypoint();
        if (waypoint != null) {
            stmt.bindString(5, waypoint);
        }

        Double rate = entity.getRate();
        if (rate != null) {
            stmt.bindDouble(6, rate);
        }

        Double surcharge = entity.getSurcharge();
        if (surcharge != null) {
            stmt.bindDouble(7, surcharge);
        }

        Double baseFare = entity.getBaseFare();
        if (baseFare != null) {
            stmt.bindDouble(8, baseFare);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Metrics readEntity(Cursor cursor, int offset) {
        return new Metrics( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            // The session's trip id is its row id (SettingsPresenter.saveRoute hands that back).
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tripId
            cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2), // total
            cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3), // average
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // waypoint
            cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // rate
            cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // surcharge
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7) // baseFare
        );
    }

    @Override
    public void readEntity(Cursor cursor, Metrics entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTripId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTotal(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setAverage(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setWaypoint(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRate(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setSurcharge(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
        entity.setBaseFare(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
    }

    @Override
    protected Long updateKeyAfterInsert(Metrics entity, long rowId) {
        entity.setId(rowId);
        entity.setTripId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Metrics entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * The table holds one processing session (StopDefaults.getGlobalMetrics refuses more, and
     * SettingsPresenter.getRoute reads the first row): a stored session replaces the one before,
     * and its new row id becomes the trip id.
     */
    @Override
    public long insert(Metrics entity) {
        deleteAll();
        return super.insert(entity);
    }
}
