/*
 * Migration step from 3.6.1 to 3.6.10 that follows SessionCredentialsMigration. It rebuilds the
 * SchemaMaster tables and adds the SESSION_INFO training column when it is missing.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import kam.android.lima.daos.SessionInfoDao;

public class TrainingColumnMigration extends BaseMigration {

  @Override
  public Migration getPreviousMigration() {
    return new SessionCredentialsMigration();
  }


  @Override
  public VersionNumber getFromVersion() {
    return new VersionNumber(VersionNumber.pack(3, 6, 1));
  }

  @Override
  public VersionNumber getToVersion() {
    return new VersionNumber(VersionNumber.pack(3, 6, 10));
  }

  @Override
  public VersionNumber migrate(SQLiteDatabase db, VersionNumber currentVersion) {
    // The predecessor runs first, so the version steps are applied in order.
    runPreviousMigration(db, currentVersion);


    // delete all tables
    SchemaMaster.dropAllTables(db, true);
    // create again
    SchemaMaster.createAllTables(db, false);
    // The column check makes the step repeatable. Unlike the 3.7.1 step, no transaction wraps this
    // change.
    if (!hasColumn(db, "SESSION_INFO", SessionInfoDao.Properties.training.columnName)) {
      db.execSQL("ALTER TABLE SESSION_INFO ADD COLUMN TRAINING INTEGER NOT NULL DEFAULT 0");
    }

    return getToVersion();
  }
}
