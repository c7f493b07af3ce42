/*
 * Maps SessionInfo objects to the SQLite table SESSION_INFO through greenDAO's AbstractDao. The
 * table stores connection URLs, tokens, organisational unit data, timestamps and flags. The static
 * methods create or drop the table. bindValues writes an entity into a statement, the two
 * readEntity methods rebuild or refill an entity from a cursor row, and updateKeyAfterInsert
 * copies the assigned row id back. These methods share a fixed order of 22 columns, ordinals 0 to
 * 21. Booleans are stored as INTEGER 1 or 0, and most other fields may be NULL.
 */
package kam.android.lima.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.core.SchemaSession;
import app.core.SessionInfo;
import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SESSION_INFO".
*/
public class SessionInfoDao extends AbstractDao<SessionInfo, Long> {

    /**
     * Same name as the literal used in createTable and dropTable.
     */
    public static final String TABLENAME = "SESSION_INFO";

    /**
     * Properties of entity SessionInfo.
    */
    public static class Properties {
		/**
		 * Ordinal i is CREATE TABLE column i, cursor column offset + i and statement parameter i +
		 * 1; for example, urlWlan has ordinal 2 and is bound as parameter 3.
		 */
		public final static Property id = new Property(0, Long.class, "id", true, "_id");
		/**
		 * Each boolean.class property (ACTIVE, EXPIRED, LOGIN_CREDENTIALS_REQUIRED, TRAINING) has
		 * an INTEGER NOT NULL column holding 1 or 0.
		 */
		public final static Property active = new Property(1, boolean.class, "active", false, "ACTIVE");
		public final static Property urlWlan = new Property(2, String.class, "urlWlan", false, "URL_WLAN");
		public final static Property urlGsm = new Property(3, String.class, "urlGsm", false, "URL_GSM");
		public final static Property urlAny = new Property(4, String.class, "urlAny", false, "URL_ANY");
		public final static Property pairingToken = new Property(5, String.class, "pairingToken", false, "PAIRING_TOKEN");
		public final static Property loginToken = new Property(6, String.class, "loginToken", false, "LOGIN_TOKEN");
		public final static Property installation = new Property(7, String.class, "installation", false, "INSTALLATION");
		public final static Property orgUnitId = new Property(8, String.class, "orgUnitId", false, "ORG_UNIT_ID");
		public final static Property orgUnitName = new Property(9, String.class, "orgUnitName", false, "ORG_UNIT_NAME");
		/**
		 * The coordinates are nullable Doubles stored as REAL, so a missing value stays null
		 * instead of 0.0.
		 */
		public final static Property orgUnitLatitude = new Property(10, Double.class, "orgUnitLatitude", false, "ORG_UNIT_LATITUDE");
		public final static Property orgUnitLongitude = new Property(11, Double.class, "orgUnitLongitude", false, "ORG_UNIT_LONGITUDE");
		public final static Property vehicle = new Property(12, String.class, "vehicle", false, "VEHICLE");
		public final static Property userName = new Property(13, String.class, "userName", false, "USER_NAME");
		public final static Property tourState = new Property(14, Integer.class, "tourState", false, "TOUR_STATE");
		/**
		 * The three timestamps are nullable Longs of milliseconds stored as INTEGER.
		 */
		public final static Property pairingTimeMillis = new Property(15, Long.class, "pairingTimeMillis", false, "PAIRING_TIME_MILLIS");
		public final static Property loginTimeMillis = new Property(16, Long.class, "loginTimeMillis", false, "LOGIN_TIME_MILLIS");
		public final static Property logoffTimeMillis = new Property(17, Long.class, "logoffTimeMillis", false, "LOGOFF_TIME_MILLIS");
		public final static Property expired = new Property(18, boolean.class, "expired", false, "EXPIRED");
		public final static Property loginCredentialsRequired = new Property(19, boolean.class, "loginCredentialsRequired", false, "LOGIN_CREDENTIALS_REQUIRED");
		public final static Property training = new Property(20, boolean.class, "training", false, "TRAINING");
		public final static Property clientId = new Property(21, String.class, "clientId", false, "CLIENT_ID");
		
    }
    
    /**
     * Passes the table configuration and session to AbstractDao unchanged.
     */
    public SessionInfoDao(DaoConfig config, SchemaSession sc) {
        super(config, sc);
    }

    /**
     * Creates the underlying database table: the 3.5.1 table of SessionInfoMigration with the
     * columns that the later migrations add. SchemaMaster leaves this table out of
     * createAllTables and dropAllTables, so that the schema rebuilds keep the session.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Only the table uses this prefix, because this DAO creates no index.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT, which makes it the rowid. An insert
        // with a NULL id gets one more than the largest existing id, so an id freed by deleting
        // the highest row can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ACTIVE\" INTEGER NOT NULL ," + // 1: active
                "\"URL_WLAN\" TEXT," + // 2: urlWlan
                "\"URL_GSM\" TEXT," + // 3: urlGsm
                "\"URL_ANY\" TEXT," + // 4: urlAny
                "\"PAIRING_TOKEN\" TEXT," + // 5: pairingToken
                "\"LOGIN_TOKEN\" TEXT," + // 6: loginToken
                "\"INSTALLATION\" TEXT," + // 7: installation
                "\"ORG_UNIT_ID\" TEXT," + // 8: orgUnitId
                "\"ORG_UNIT_NAME\" TEXT," + // 9: orgUnitName
                "\"ORG_UNIT_LATITUDE\" REAL," + // 10: orgUnitLatitude
                "\"ORG_UNIT_LONGITUDE\" REAL," + // 11: orgUnitLongitude
                "\"VEHICLE\" TEXT," + // 12: vehicle
                "\"USER_NAME\" TEXT," + // 13: userName
                "\"TOUR_STATE\" INTEGER," + // 14: tourState
                "\"PAIRING_TIME_MILLIS\" INTEGER," + // 15: pairingTimeMillis
                "\"LOGIN_TIME_MILLIS\" INTEGER," + // 16: loginTimeMillis
                "\"LOGOFF_TIME_MILLIS\" INTEGER," + // 17: logoffTimeMillis
                "\"EXPIRED\" INTEGER NOT NULL ," + // 18: expired
                "\"LOGIN_CREDENTIALS_REQUIRED\" INTEGER NOT NULL ," + // 19: loginCredentialsRequired
                "\"TRAINING\" INTEGER NOT NULL ," + // 20: training
                "\"CLIENT_ID\" TEXT);"); // 21: clientId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, execSQL throws when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_INFO\"";
        db.execSQL(sql);
    }

    protected void bindValues(SQLiteStatement stmt, SessionInfo entity) {
        // After clearing, every parameter is NULL. A nullable field that is skipped below is
        // stored as NULL and keeps no value from a previous entity on the same statement.
        stmt.clearBindings();
 
        // With a null id, parameter 1 stays NULL and SQLite picks the rowid described in
        // createTable.
        Long id = entity.getId();
        if (id != null) {
			stmt.bindLong(1, id);
        }

		// Booleans are always bound, because their columns are NOT NULL. An active session writes
		// 1, and readEntity turns that back into true with getShort(...) != 0.
		stmt.bindLong(2, entity.isActive() ? 1l : 0l);

        // Nullable strings follow one rule: bind only when non-null, at parameter ordinal + 1.
        String urlWlan = entity.getUrlWlan();
        if (urlWlan != null) {
			stmt.bindString(3, urlWlan);
        }

        String urlGsm = entity.getUrlGsm();
        if (urlGsm != null) {
			stmt.bindString(4, urlGsm);
        }

        String urlAny = entity.getUrlAny();
        if (urlAny != null) {
			stmt.bindString(5, urlAny);
        }

        String pairingToken = entity.getPairingToken();
        if (pairingToken != null) {
			stmt.bindString(6, pairingToken);
        }

        String loginToken = entity.getLoginToken();
        if (loginToken != null) {
			stmt.bindString(7, loginToken);
        }

        String installation = entity.getInstallation();
        if (installation != null) {
			stmt.bindString(8, installation);
        }

        String orgUnitId = entity.getOrgUnitId();
        if (orgUnitId != null) {
			stmt.bindString(9, orgUnitId);
        }

        String orgUnitName = entity.getOrgUnitName();
        if (orgUnitName != null) {
			stmt.bindString(10, orgUnitName);
        }

        // bindDouble stores REAL. Skipping null leaves NULL, and readEntity maps NULL back to a
        // null Double.
        Double orgUnitLatitude = entity.getOrgUnitLatitude();
        if (orgUnitLatitude != null) {
			stmt.bindDouble(11, orgUnitLatitude);
        }

        Double orgUnitLongitude = entity.getOrgUnitLongitude();
        if (orgUnitLongitude != null) {
			stmt.bindDouble(12, orgUnitLongitude);
        }

        String vehicle = entity.getVehicle();
        if (vehicle != null) {
			stmt.bindString(13, vehicle);
        }

        String userName = entity.getUserName();
        if (userName != null) {
			stmt.bindString(14, userName);
        }

        // The Integer is widened by bindLong; readEntity reads it with getInt, so values outside
        // int range would not survive a round trip.
        Integer tourState = entity.getTourState();
        if (tourState != null) {
			stmt.bindLong(15, tourState);
        }

        // The millisecond Longs are bound unchanged. A null time, for example before any logoff,
        // stays NULL.
        Long pairingTimeMillis = entity.getPairingTimeMillis();
        if (pairingTimeMillis != null) {
			stmt.bindLong(16, pairingTimeMillis);
        }

        Long loginTimeMillis = entity.getLoginTimeMillis();
        if (loginTimeMillis != null) {
			stmt.bindLong(17, loginTimeMillis);
        }

        Long logoffTimeMillis = entity.getLogoffTimeMillis();
        if (logoffTimeMillis != null) {
			stmt.bindLong(18, logoffTimeMillis);
        }

		// EXPIRED is parameter 19 (ordinal 18); true is written as 1 and false as 0.
		stmt.bindLong(19, entity.isExpired() ? 1l : 0l);
        
		// Parameter 20, LOGIN_CREDENTIALS_REQUIRED, uses the same 1 or 0 encoding.
		stmt.bindLong(20, entity.isLoginCredentialsRequired() ? 1l : 0l);

		// Parameter 21, TRAINING, uses the same 1 or 0 encoding.
		stmt.bindLong(21, entity.isTraining() ? 1l : 0l);

		// CLIENT_ID is the last column: ordinal 21, parameter 22, nullable.
		String clientId = entity.getClientId();
		if (clientId != null) {
			stmt.bindString(22, clientId);
		}

    }
    
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor; a NULL _id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public SessionInfo readEntity(Cursor cursor, int offset) {
        // Passes all 22 columns to the constructor in table order. Nullable columns go through
        // isNull. Boolean columns skip that check because they are NOT NULL, and any nonzero value
        // becomes true.
        SessionInfo entity = new SessionInfo(
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.getShort(offset + 1) != 0, // active
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // urlWlan
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlGsm
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // urlAny
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // pairingToken
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // loginToken
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // installation
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // orgUnitId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // orgUnitName
                cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // orgUnitLatitude
                cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // orgUnitLongitude
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // vehicle
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // userName
                cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14), // tourState
                cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // pairingTimeMillis
                cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // loginTimeMillis
                cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // logoffTimeMillis
                cursor.getShort(offset + 18) != 0, // expired
                cursor.getShort(offset + 19) != 0, // loginCredentialsRequired
                cursor.getShort(offset + 20) != 0, // training
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // clientId				
        );
        return entity;
    }
     
    /**
     * Because _id is the rowid, the returned rowId is exactly the key stored on the entity.
     */
    protected Long updateKeyAfterInsert(SessionInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity and also for an entity that has not been inserted yet.
     */
    public Long getKey(SessionInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Refills an existing instance in place with the same column order as the constructor call
     * above, so object identity is kept when greenDAO reloads a row.
     */
    @Override
    public void readEntity(Cursor cursor, SessionInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value counts as true; for example, 1 becomes true and 0 becomes
        // false.
        entity.setActive(cursor.getShort(offset + 1) != 0);
        entity.setUrlWlan(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlGsm(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrlAny(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPairingToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLoginToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setInstallation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOrgUnitId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setOrgUnitName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setOrgUnitLatitude(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setOrgUnitLongitude(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setVehicle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setUserName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTourState(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setPairingTimeMillis(cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15));
        entity.setLoginTimeMillis(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setLogoffTimeMillis(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        // The three remaining flags are decoded the same way from columns 18 to 20.
        entity.setExpired(cursor.getShort(offset + 18) != 0);
        entity.setLoginCredentialsRequired(cursor.getShort(offset + 19) != 0);
        entity.setTraining(cursor.getShort(offset + 20) != 0);
        // CLIENT_ID uses the isNull check like the other nullable text columns.
        entity.setClientId(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    /**
     * True lets AbstractDao write generated keys and reloaded values into existing SessionInfo
     * instances.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
