/*
 * Persists StopEntity objects in the SQLite table STOP through greenDAO's AbstractDao base class,
 * which calls the hooks here. bindValues fills an insert or update statement from an entity. The
 * two readEntity methods build or refill an entity from a cursor row, and readKey, getKey and
 * updateKeyAfterInsert handle the _id key. createTable and dropTable are static and run on a raw
 * SQLiteDatabase apart from any DAO instance. All 21 columns keep one order, so a column at
 * ordinal n is bound at parameter n + 1 and read at cursor offset + n; for example NAME is ordinal
 * 10, bound at 11 and read at offset + 10.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.StopEntity;
import app.core.SchemaSession;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps StopEntity entities to rows of the STOP table. Four places must agree on column order:
 * the CREATE TABLE statement, the parameter indexes in bindValues, the cursor offsets in readStop
 * and the ordinals in Properties.
 */
public class StopDao extends AbstractDao<StopEntity, Long> {

    /**
     * Keep this equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "STOP";

    protected void bindValues(SQLiteStatement stmt, StopEntity entity) {
        // Clearing first makes every parameter skipped below for a null value bind as SQL NULL,
        // rather than keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        Long id = entity.getRecordId();
        // A null record id leaves parameter 1 NULL, so SQLite assigns a new _id through INTEGER
        // PRIMARY KEY AUTOINCREMENT; updateKeyAfterInsert then copies that row id back into the
        // entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // getCode fills CADIS_ID at ordinal 1, and the refilling readEntity puts that column back
        // through setCode, so getter and setter must move together if the column changes.
        String cadisId = entity.getCode();
        if (cadisId != null) {
            stmt.bindString(2, cadisId);
        }
 
        Integer sequence = entity.getCount();
        if (sequence != null) {
            stmt.bindLong(3, sequence);
        }
        // getStatus and isActive are bound with no null check because CHANGE_INDICATOR and PARKED
        // are NOT NULL; the flag is stored as 1 or 0 in PARKED.
        stmt.bindLong(4, entity.getStatus());
        stmt.bindLong(5, entity.isActive() ? 1L: 0L);
 
        Integer type = entity.getRetryCount();
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        Integer content = entity.getPriority();
        if (content != null) {
            stmt.bindLong(7, content);
        }
 
        // Ordinals 7 to 17 are nullable TEXT columns, each filled from a getter and bound only
        // when non-null; for example getTitle lands in NAME at parameter 11.
        String dayOfExecutionString = entity.getDuration();
        if (dayOfExecutionString != null) {
            stmt.bindString(8, dayOfExecutionString);
        }
 
        String startTimeString = entity.getStartPointData();
        if (startTimeString != null) {
            stmt.bindString(9, startTimeString);
        }
 
        String endTimeString = entity.getEndPointData();
        if (endTimeString != null) {
            stmt.bindString(10, endTimeString);
        }
 
        String name = entity.getTitle();
        if (name != null) {
            stmt.bindString(11, name);
        }
 
        String street = entity.getDescription();
        if (street != null) {
            stmt.bindString(12, street);
        }
 
        String street2 = entity.getCategory();
        if (street2 != null) {
            stmt.bindString(13, street2);
        }
 
        String zip = entity.getSubtitle();
        if (zip != null) {
            stmt.bindString(14, zip);
        }
 
        String city = entity.getOwner();
        if (city != null) {
            stmt.bindString(15, city);
        }
 
        String countryCode = entity.getTag();
        if (countryCode != null) {
            stmt.bindString(16, countryCode);
        }
 
        String phone = entity.getReference();
        if (phone != null) {
            stmt.bindString(17, phone);
        }
 
        String contactPerson = entity.getLabel();
        if (contactPerson != null) {
            stmt.bindString(18, contactPerson);
        }
 
        // Coordinates go into REAL columns with bindDouble; a null latitude or longitude stays
        // NULL and reads back as null.
        Double latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindDouble(19, latitude);
        }
 
        Double longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindDouble(20, longitude);
        }
        // getTimestamp fills CONTAINER_ID, the last column, which is NOT NULL and indexed, so it
        // is bound unconditionally at parameter 21.
        stmt.bindLong(21, entity.getTimestamp());
    }

    public StopDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // One prefix guards both the table and the index. With ifNotExists true, a second call
        // does nothing; with false, execSQL fails if either already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The order of columns here fixes the ordinals used everywhere else in the class, so a new
        // column must be appended, never inserted. The following statement indexes CONTAINER_ID
        // for lookups by that value.
        db.execSQL("CREATE TABLE " + constraint + "\"STOP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CADIS_ID\" TEXT," + // 1: cadisId
                "\"SEQUENCE\" INTEGER," + // 2: sequence
                "\"CHANGE_INDICATOR\" INTEGER NOT NULL ," + // 3: changeIndicator
                "\"PARKED\" INTEGER NOT NULL ," + // 4: parked
                "\"TYPE\" INTEGER," + // 5: type
                "\"CONTENT\" INTEGER," + // 6: content
                "\"DAY_OF_EXECUTION_STRING\" TEXT," + // 7: dayOfExecutionString
                "\"START_TIME_STRING\" TEXT," + // 8: startTimeString
                "\"END_TIME_STRING\" TEXT," + // 9: endTimeString
                "\"NAME\" TEXT," + // 10: name
                "\"STREET\" TEXT," + // 11: street
                "\"STREET2\" TEXT," + // 12: street2
                "\"ZIP\" TEXT," + // 13: zip
                "\"CITY\" TEXT," + // 14: city
                "\"COUNTRY_CODE\" TEXT," + // 15: countryCode
                "\"PHONE\" TEXT," + // 16: phone
                "\"CONTACT_PERSON\" TEXT," + // 17: contactPerson
                "\"LATITUDE\" REAL," + // 18: latitude
                "\"LONGITUDE\" REAL," + // 19: longitude
                "\"CONTAINER_ID\" INTEGER NOT NULL );"); // 20: containerId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_STOP_CONTAINER_ID ON STOP" +
                " (\"CONTAINER_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite removes IDX_STOP_CONTAINER_ID together with the table; with ifExists false a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOP\"";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset + 0 is read; a NULL there yields a null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public StopEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 21 cursor columns starting at offset, so with offset 3 NAME is
        // read from column 13. Nullable columns become null through isNull checks, while
        // CHANGE_INDICATOR, PARKED and CONTAINER_ID are read directly. PARKED becomes true for any
        // nonzero value, e.g. 2 reads as true. Arguments reach the constructor in ordinal order,
        // so its parameter order must follow the table.
        StopEntity entity = new StopEntity( //
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // cadisId
            cursor.isNull(offset + 2) ? null: cursor.getInt(offset + 2), // sequence
            cursor.getInt(offset + 3), // changeIndicator
            cursor.getShort(offset + 4) != 0, // parked
            cursor.isNull(offset + 5) ? null: cursor.getInt(offset + 5), // type
            cursor.isNull(offset + 6) ? null: cursor.getInt(offset + 6), // content
            cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // dayOfExecutionString
            cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // startTimeString
            cursor.isNull(offset + 9) ? null: cursor.getString(offset + 9), // endTimeString
            cursor.isNull(offset + 10) ? null: cursor.getString(offset + 10), // name
            cursor.isNull(offset + 11) ? null: cursor.getString(offset + 11), // street
            cursor.isNull(offset + 12) ? null: cursor.getString(offset + 12), // street2
            cursor.isNull(offset + 13) ? null: cursor.getString(offset + 13), // zip
            cursor.isNull(offset + 14) ? null: cursor.getString(offset + 14), // city
            cursor.isNull(offset + 15) ? null: cursor.getString(offset + 15), // countryCode
            cursor.isNull(offset + 16) ? null: cursor.getString(offset + 16), // phone
            cursor.isNull(offset + 17) ? null: cursor.getString(offset + 17), // contactPerson
            cursor.isNull(offset + 18) ? null: cursor.getDouble(offset + 18), // latitude
            cursor.isNull(offset + 19) ? null: cursor.getDouble(offset + 19), // longitude
            cursor.getLong(offset + 20) // containerId
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(StopEntity entity, long rowId) {
        // Receives the row id of the new row after an insert; storing it in the entity lets getKey
        // and later updates find that row.
        entity.setRecordId(rowId);
        return rowId;
    }

    public Long getKey(StopEntity entity) {
        // A null entity gives a null key instead of throwing, and so does an entity whose record
        // id has not been set yet.
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /**
     * Column descriptors for building queries, each holding the ordinal, Java type, property name,
     * primary-key flag and column name. Ordinals must equal the cursor offsets in readEntity;
     * primitive types mark NOT NULL columns and boxed types nullable ones.
     */
    public static class Properties {
        /**
         * The Java field is named rowId but describes property id in column _id.
         */
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
        public final static Property cadisId = new Property(1, String.class, "cadisId", false, "CADIS_ID");
        public final static Property sequence = new Property(2, Integer.class, "sequence", false, "SEQUENCE");
        public final static Property changeIndicator = new Property(3, int.class, "changeIndicator", false, "CHANGE_INDICATOR");
        public final static Property parked = new Property(4, boolean.class, "parked", false, "PARKED");
        public final static Property type = new Property(5, Integer.class, "type", false, "TYPE");
        public final static Property content = new Property(6, Integer.class, "content", false, "CONTENT");
        public final static Property dayOfExecutionString = new Property(7, String.class, "dayOfExecutionString", false, "DAY_OF_EXECUTION_STRING");
        public final static Property startTimeString = new Property(8, String.class, "startTimeString", false, "START_TIME_STRING");
        public final static Property endTimeString = new Property(9, String.class, "endTimeString", false, "END_TIME_STRING");
        public final static Property name = new Property(10, String.class, "name", false, "NAME");
        public final static Property street = new Property(11, String.class, "street", false, "STREET");
        public final static Property street2 = new Property(12, String.class, "street2", false, "STREET2");
        public final static Property zip = new Property(13, String.class, "zip", false, "ZIP");
        public final static Property city = new Property(14, String.class, "city", false, "CITY");
        public final static Property countryCode = new Property(15, String.class, "countryCode", false, "COUNTRY_CODE");
        public final static Property phone = new Property(16, String.class, "phone", false, "PHONE");
        public final static Property contactPerson = new Property(17, String.class, "contactPerson", false, "CONTACT_PERSON");
        public final static Property latitude = new Property(18, Double.class, "latitude", false, "LATITUDE");
        public final static Property longitude = new Property(19, Double.class, "longitude", false, "LONGITUDE");
        public final static Property containerId = new Property(20, long.class, "containerId", false, "CONTAINER_ID");
    }

    @Override
    public void readEntity(Cursor cursor, StopEntity entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCount(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
        entity.setActive(cursor.getShort(offset + 4) != 0);
        entity.setRetryCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setPriority(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDuration(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setStartPointData(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setEndPointData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDescription(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCategory(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSubtitle(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setOwner(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTag(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setReference(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLabel(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setLatitude(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setLongitude(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setTimestamp(cursor.getLong(offset + 20));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
