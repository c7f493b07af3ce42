/*
 * First migration step, with no predecessor, from the initial version to 3.5.1. It reads the
 * single SESSION_INFO row, drops and recreates the tables, and writes the saved values back in the
 * new layout. The old single URL column is spread across the three new URL columns.
 */
package app.core;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kam.android.lima.daos.SessionInfoDao;

public class SessionInfoMigration extends BaseMigration {
  @Override
  public Migration getPreviousMigration() {
    return null;
  }


  @Override
  public VersionNumber getFromVersion() {
    return new VersionNumber(VersionNumber.INITIAL_VERSION);
  }

  @Override
  public VersionNumber getToVersion() {
    return new VersionNumber(VersionNumber.pack(3, 5, 1));
  }

  /**
   * The flag decides whether the statement carries IF NOT EXISTS. Without it, creating an existing
   * table fails.
   */
  public static void createSessionInfoTable(SQLiteDatabase db, boolean ifNotExists) {
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    db.execSQL("CREATE TABLE " + constraint + "\"SESSION_INFO\" (" +
        "\"_id\" INTEGER PRIMARY KEY ," +
        "\"ACTIVE\" INTEGER NOT NULL ," +
        "\"URL_WLAN\" TEXT," +
        "\"URL_GSM\" TEXT," +
        "\"URL_ANY\" TEXT," +
        "\"PAIRING_TOKEN\" TEXT," +
        "\"LOGIN_TOKEN\" TEXT," +
        "\"INSTALLATION\" TEXT," +
        "\"ORG_UNIT_ID\" TEXT," +
        "\"ORG_UNIT_NAME\" TEXT," +
        "\"ORG_UNIT_LATITUDE\" REAL," +
        "\"ORG_UNIT_LONGITUDE\" REAL," +
        "\"VEHICLE\" TEXT," +
        "\"USER_NAME\" TEXT," +
        "\"TOUR_STATE\" INTEGER," +
        "\"PAIRING_TIME_MILLIS\" INTEGER," +
        "\"LOGIN_TIME_MILLIS\" INTEGER," +
        "\"LOGOFF_TIME_MILLIS\" INTEGER," +
        "\"EXPIRED\" INTEGER NOT NULL );");
  }

  /**
   * With ifExists false, dropping a missing table fails.
   */
  public static void dropSessionInfoTable(SQLiteDatabase db, boolean ifExists) {
    String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_INFO\"";
    db.execSQL(sql);
  }

  @Override
  public VersionNumber migrate(SQLiteDatabase db, VersionNumber currentVersion) {
    runPreviousMigration(db, currentVersion);

    // The old "URL" column is asked for by its literal name, because the new schema only has the
    // three split URL properties.
    Cursor cursor = db.query(
        "SESSION_INFO",
        new String[] {SessionInfoDao.Properties.id.columnName,
            SessionInfoDao.Properties.pairingToken.columnName,
            SessionInfoDao.Properties.pairingTimeMillis.columnName,
            SessionInfoDao.Properties.loginToken.columnName,
            SessionInfoDao.Properties.loginTimeMillis.columnName,
            SessionInfoDao.Properties.logoffTimeMillis.columnName,
            SessionInfoDao.Properties.installation.columnName,
            SessionInfoDao.Properties.orgUnitId.columnName,
            SessionInfoDao.Properties.orgUnitName.columnName,
            SessionInfoDao.Properties.vehicle.columnName,
            SessionInfoDao.Properties.userName.columnName,
            SessionInfoDao.Properties.active.columnName,
            SessionInfoDao.Properties.expired.columnName,
            "URL"},
        null, null, null, null, null);

    // Defaults stay in place when the table has no row: null values, with active and expired
    // false.
    Long id = null;
    String pairingToken = null;
    Long pairingTimeMillis = null;
    String loginToken = null;
    String url = null;
    Long loginTimeMillis = null;
    Long logoffTimeMillis = null;
    String installation = null;
    String orgUnitId = null;
    String orgUnitName = null;
    String vehicle = null;
    String userName = null;
    boolean active = false;
    boolean expired = false;
    try {
      // Only the first row is read, because the session table holds a single record.
      if (cursor.moveToFirst()) {
        id = cursor.getLong(0);
        pairingToken = cursor.getString(1);
        pairingTimeMillis = cursor.getLong(2);
        loginToken = cursor.getString(3);
        loginTimeMillis = cursor.getLong(4);
        logoffTimeMillis = cursor.getLong(5);
        installation = cursor.getString(6);
        orgUnitId = cursor.getString(7);
        orgUnitName = cursor.getString(8);
        vehicle = cursor.getString(9);
        userName = cursor.getString(10);
        active = cursor.getShort(11) != 0;
        expired = cursor.getShort(12) != 0;
        url = cursor.getString(13);
      }
    } finally {
      // The cursor is closed before the tables are dropped, even if reading fails.
      if (cursor != null) {
        cursor.close();
      }
    }

    // delete all tables
    SchemaMaster.dropAllTables(db, true);
    // SESSION_INFO and four tables from the old schema are dropped by name, next to the
    // SchemaMaster drop.
    SessionInfoMigration.dropSessionInfoTable(db, true);
    db.execSQL("DROP TABLE IF EXISTS SCHEDULE");
    db.execSQL("DROP TABLE IF EXISTS CONTAINER");
    db.execSQL("DROP TABLE IF EXISTS CONTAINER_STATUS");
    db.execSQL("DROP TABLE IF EXISTS CONTAINER_STATUS_DEVIATION");
    // create again
    SchemaMaster.createAllTables(db, false);
    // The table is created without IF NOT EXISTS, so this relies on the drop just above.
    SessionInfoMigration.createSessionInfoTable(db, false);
    // copy data
    ContentValues values = new ContentValues();
    // A null id for INTEGER PRIMARY KEY lets SQLite assign the row id when the old table was
    // empty.
    values.put(SessionInfoDao.Properties.id.columnName, id);
    values.put(SessionInfoDao.Properties.pairingToken.columnName, pairingToken);
    values.put(SessionInfoDao.Properties.pairingTimeMillis.columnName, pairingTimeMillis);
    values.put(SessionInfoDao.Properties.loginToken.columnName, loginToken);
    values.put(SessionInfoDao.Properties.loginTimeMillis.columnName, loginTimeMillis);
    values.put(SessionInfoDao.Properties.logoffTimeMillis.columnName, logoffTimeMillis);
    values.put(SessionInfoDao.Properties.installation.columnName, installation);
    values.put(SessionInfoDao.Properties.orgUnitId.columnName, orgUnitId);
    values.put(SessionInfoDao.Properties.orgUnitName.columnName, orgUnitName);
    values.put(SessionInfoDao.Properties.vehicle.columnName, vehicle);
    values.put(SessionInfoDao.Properties.userName.columnName, userName);
    values.put(SessionInfoDao.Properties.active.columnName, active);
    values.put(SessionInfoDao.Properties.expired.columnName, expired);
    // The one old URL value fills all three network-specific URL columns.
    values.put(SessionInfoDao.Properties.urlWlan.columnName, url);
    values.put(SessionInfoDao.Properties.urlGsm.columnName, url);
    values.put(SessionInfoDao.Properties.urlAny.columnName, url);
    // SQLiteDatabase.insert returns -1 on failure, and that aborts the migration with an
    // exception.
    long result = db.insert("SESSION_INFO", null, values);
    if (result == -1) {
      throw new IllegalStateException("Failed to migrate session data.");
    }

    return getToVersion();
  }

}
