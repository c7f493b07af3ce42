/*
 * Migration step from 3.6.10 to 3.7.1 that comes after TrainingColumnMigration. It rebuilds the
 * SchemaMaster tables and makes sure SESSION_INFO has the login-credentials, training and client
 * id columns.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import kam.android.lima.daos.SessionInfoDao;

public class SessionInfoColumnMigration extends BaseMigration {

  @Override
  public Migration getPreviousMigration() {
    return new TrainingColumnMigration();
  }


  @Override
  public VersionNumber getFromVersion() {
    return new VersionNumber(VersionNumber.pack(3, 6, 10));
  }

  @Override
  public VersionNumber getToVersion() {
    return new VersionNumber(VersionNumber.pack(3, 7, 1));
  }

  @Override
  public VersionNumber migrate(SQLiteDatabase db, VersionNumber currentVersion) {
    // The earlier step in the chain gets the database and current version first, so its changes
    // are in place before this step.
    runPreviousMigration(db, currentVersion);

    try {
      // delete all tables
      SchemaMaster.dropAllTables(db, true);
      // create again
      SchemaMaster.createAllTables(db, false);
      // start...
      db.beginTransaction();
      // Each column is added only if missing, so rerunning the step does nothing. NOT NULL columns
      // need a default for SQLite to add them to existing rows, so those rows get 0.
      if (!hasColumn(db, "SESSION_INFO", SessionInfoDao.Properties.loginCredentialsRequired.columnName)) {
        db.execSQL("ALTER TABLE SESSION_INFO ADD COLUMN LOGIN_CREDENTIALS_REQUIRED INTEGER NOT NULL DEFAULT 0");
      }
      if (!hasColumn(db, "SESSION_INFO", SessionInfoDao.Properties.training.columnName)) {
        db.execSQL("ALTER TABLE SESSION_INFO ADD COLUMN TRAINING INTEGER NOT NULL DEFAULT 0");
      }
      if (!hasColumn(db, "SESSION_INFO", SessionInfoDao.Properties.clientId.columnName)) {
        db.execSQL("ALTER TABLE SESSION_INFO ADD COLUMN " + SessionInfoDao.Properties.clientId.columnName + " TEXT");
      }
      // indicate no error
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }

    return getToVersion();
  }
}
