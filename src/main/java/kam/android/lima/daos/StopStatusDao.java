/*
 * Persists StopStatus objects in the SQLite table STOP_STATUS through greenDAO's AbstractDao. The
 * base class drives bindValues on writes, the two readEntity methods on reads and
 * updateKeyAfterInsert after inserts. The 14 columns keep one order, so ordinal n is bound at
 * parameter n + 1 and read at offset + n; for example REMARK is ordinal 6, bound at 7 and read at
 * offset + 6. STOP_ID is the only column declared NOT NULL, and it is indexed for lookups by that
 * value.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.StopStatus;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Maps StopStatus entities to STOP_STATUS rows. The column order in createTable, the parameter
 * indexes in bindValues, the offsets in readStopStatus and the ordinals in Properties must all
 * agree.
 */
public class StopStatusDao extends AbstractDao<StopStatus, Long> {

    public static final String TABLENAME = "STOP_STATUS";

    protected void bindValues(SQLiteStatement stmt, StopStatus entity) {
        // Clearing first turns each parameter skipped for a null value into SQL NULL, so nothing
        // from a previous bind on the same statement is kept.
        stmt.clearBindings();

        Long id = entity.getEntryId();
        // With no entry id, parameter 1 stays NULL and SQLite assigns the _id;
        // updateKeyAfterInsert then stores it via setEntryId.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // getSequence fills STOP_ID and is bound without a null check, since the column is NOT
        // NULL.
        stmt.bindLong(2, entity.getSequence());
 
        // From here every value is optional: getTitle goes to CADIS_ID, getRank to TYPE, getStatus
        // to STATUS, getNote to SUB_STATUS and getMimeType to REMARK, each bound only when
        // non-null.
        String cadisId = entity.getTitle();
        if (cadisId != null) {
            stmt.bindString(3, cadisId);
        }
 
        Integer type = entity.getRank();
        if (type != null) {
            stmt.bindLong(4, type);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String subStatus = entity.getNote();
        if (subStatus != null) {
            stmt.bindString(6, subStatus);
        }
 
        String remark = entity.getMimeType();
        if (remark != null) {
            stmt.bindString(7, remark);
        }
 
        String signer = entity.getSigner();
        if (signer != null) {
            stmt.bindString(8, signer);
        }
 
        // getSizeBytes fills WORKING_STATE as an integer and reads back through setSizeBytes.
        Integer workingState = entity.getSizeBytes();
        if (workingState != null) {
            stmt.bindLong(9, workingState);
        }
 
        // The four millisecond columns, ordinals 9 to 12, take Long values from getCreatedTime,
        // getEndedTime and the two waiting-period getters. A null leaves the column NULL, which
        // readEntity maps back to null rather than 0.
        Long timeOfProcessingStartMillis = entity.getCreatedTime();
        if (timeOfProcessingStartMillis != null) {
            stmt.bindLong(10, timeOfProcessingStartMillis);
        }
 
        Long timeOfProcessingEndMillis = entity.getEndedTime();
        if (timeOfProcessingEndMillis != null) {
            stmt.bindLong(11, timeOfProcessingEndMillis);
        }
 
        Long waitingPeriodStartTimeMillis = entity.getWaitingPeriodStartTimeMillis();
        if (waitingPeriodStartTimeMillis != null) {
            stmt.bindLong(12, waitingPeriodStartTimeMillis);
        }
 
        Long waitingPeriodEndTimeMillis = entity.getWaitingPeriodEndTimeMillis();
        if (waitingPeriodEndTimeMillis != null) {
            stmt.bindLong(13, waitingPeriodEndTimeMillis);
        }
 
        // getPayload fills CADIS_STATUS_ID, the last column, at parameter 14.
        String cadisStatusId = entity.getPayload();
        if (cadisStatusId != null) {
            stmt.bindString(14, cadisStatusId);
        }
    }

    public StopStatusDao(DaoConfig config, SchemaSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // One prefix guards both statements, so ifNotExists applies to the table and to
        // IDX_STOP_STATUS_STOP_ID alike.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order fixes the ordinals, so a new column must be appended and then added to
        // bindValues, both readEntity methods and Properties with the next ordinal.
        db.execSQL("CREATE TABLE " + constraint + "\"STOP_STATUS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STOP_ID\" INTEGER NOT NULL ," + // 1: stopId
                "\"CADIS_ID\" TEXT," + // 2: cadisId
                "\"TYPE\" INTEGER," + // 3: type
                "\"STATUS\" TEXT," + // 4: status
                "\"SUB_STATUS\" TEXT," + // 5: subStatus
                "\"REMARK\" TEXT," + // 6: remark
                "\"SIGNER\" TEXT," + // 7: signer
                "\"WORKING_STATE\" INTEGER," + // 8: workingState
                "\"TIME_OF_PROCESSING_START_MILLIS\" INTEGER," + // 9: timeOfProcessingStartMillis
                "\"TIME_OF_PROCESSING_END_MILLIS\" INTEGER," + // 10: timeOfProcessingEndMillis
                "\"WAITING_PERIOD_START_TIME_MILLIS\" INTEGER," + // 11: waitingPeriodStartTimeMillis
                "\"WAITING_PERIOD_END_TIME_MILLIS\" INTEGER," + // 12: waitingPeriodEndTimeMillis
                "\"CADIS_STATUS_ID\" TEXT);"); // 13: cadisStatusId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_STOP_STATUS_STOP_ID ON STOP_STATUS" +
                " (\"STOP_ID\");");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // SQLite removes the STOP_ID index together with the table; without ifExists a missing
        // table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"STOP_STATUS\"";
        db.execSQL(sql);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column is read; NULL becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    public StopStatus readEntity(Cursor cursor, int offset) {
        // Constructs a StopStatus from 14 columns starting at offset. STOP_ID is read directly as
        // a long, and every other column is checked with isNull and may give null. With offset 5,
        // for instance, STATUS comes from column 9.
        StopStatus entity = new StopStatus( //
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // stopId
            cursor.isNull(offset + 2) ? null: cursor.getString(offset + 2), // cadisId
            cursor.isNull(offset + 3) ? null: cursor.getInt(offset + 3), // type
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // subStatus
            cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // remark
            cursor.isNull(offset + 7) ? null: cursor.getString(offset + 7), // signer
            cursor.isNull(offset + 8) ? null: cursor.getInt(offset + 8), // workingState
            cursor.isNull(offset + 9) ? null: cursor.getLong(offset + 9), // timeOfProcessingStartMillis
            cursor.isNull(offset + 10) ? null: cursor.getLong(offset + 10), // timeOfProcessingEndMillis
            cursor.isNull(offset + 11) ? null: cursor.getLong(offset + 11), // waitingPeriodStartTimeMillis
            cursor.isNull(offset + 12) ? null: cursor.getLong(offset + 12), // waitingPeriodEndTimeMillis
            cursor.isNull(offset + 13) ? null: cursor.getString(offset + 13) // cadisStatusId
        );
        return entity;
    }

    protected Long updateKeyAfterInsert(StopStatus entity, long rowId) {
        // Writes SQLite's new row id into the entity so that getKey returns it from then on.
        entity.setEntryId(rowId);
        return rowId;
    }

    public Long getKey(StopStatus entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getEntryId();
        } else {
            return null;
        }
    }

    /**
     * Query descriptors whose ordinals must equal the cursor offsets above. long.class for stopId
     * matches its NOT NULL column, and boxed types mark nullable ones.
     */
    public static class Properties {
        public final static Property rowId = new Property(0, Long.class, "id", true, "_id");
        public final static Property stopId = new Property(1, long.class, "stopId", false, "STOP_ID");
        public final static Property cadisId = new Property(2, String.class, "cadisId", false, "CADIS_ID");
        public final static Property type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property subStatus = new Property(5, String.class, "subStatus", false, "SUB_STATUS");
        public final static Property remark = new Property(6, String.class, "remark", false, "REMARK");
        public final static Property signer = new Property(7, String.class, "signer", false, "SIGNER");
        public final static Property workingState = new Property(8, Integer.class, "workingState", false, "WORKING_STATE");
        public final static Property timeOfProcessingStartMillis = new Property(9, Long.class, "timeOfProcessingStartMillis", false, "TIME_OF_PROCESSING_START_MILLIS");
        public final static Property timeOfProcessingEndMillis = new Property(10, Long.class, "timeOfProcessingEndMillis", false, "TIME_OF_PROCESSING_END_MILLIS");
        public final static Property waitingPeriodStartTimeMillis = new Property(11, Long.class, "waitingPeriodStartTimeMillis", false, "WAITING_PERIOD_START_TIME_MILLIS");
        public final static Property waitingPeriodEndTimeMillis = new Property(12, Long.class, "waitingPeriodEndTimeMillis", false, "WAITING_PERIOD_END_TIME_MILLIS");
        public final static Property cadisStatusId = new Property(13, String.class, "cadisStatusId", false, "CADIS_STATUS_ID");
    }

    @Override
    public void readEntity(Cursor cursor, StopStatus entity, int offset) {
        entity.setEntryId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequence(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNote(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMimeType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSigner(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSizeBytes(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedTime(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setEndedTime(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setWaitingPeriodStartTimeMillis(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setWaitingPeriodEndTimeMillis(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setPayload(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
