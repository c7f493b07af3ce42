/*
 * Moves the schema from 3.5.1 to 3.6.1, after runPreviousMigration has first brought older
 * databases up to 3.5.1. It then drops and recreates every table, also removing ROUTE and
 * ROUTE_STATUS, and adds the login-credentials column to SESSION_INFO only if the recreated table
 * lacks it.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

import kam.android.lima.daos.SessionInfoDao;

public class SessionCredentialsMigration extends BaseMigration {

    @Override
    public VersionNumber migrate(SQLiteDatabase db, VersionNumber previousVersion) {
        runPreviousMigration(db, previousVersion);
        SchemaMaster.dropAllTables(db, true);

        db.execSQL("DROP TABLE IF EXISTS ROUTE");
        db.execSQL("DROP TABLE IF EXISTS ROUTE_STATUS");

        SchemaMaster.createAllTables(db, false);

        String loginCredentialRequired = SessionInfoDao.Properties.loginCredentialsRequired.columnName;
        // The check uses the DAO's column name while the ALTER spells the name out, so the two
        // must stay equal for the check to find the column on a rerun.
        if (!hasColumn(db, "SESSION_INFO", loginCredentialRequired)) {
            // SQLite needs a non-null default to add a NOT NULL column to a table that may hold
            // rows, hence DEFAULT 0.
            db.execSQL("ALTER TABLE SESSION_INFO ADD COLUMN LOGIN_CREDENTIALS_REQUIRED INTEGER NOT NULL DEFAULT 0");
        }

        // Returning getToVersion gives a child migration exactly the version its
        // runPreviousMigration check expects.
        return getToVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new SessionInfoMigration();
    }

    @Override
    public VersionNumber getFromVersion() {
        return new VersionNumber(VersionNumber.pack(3, 5, 1));
    }

    @Override
    public VersionNumber getToVersion() {
        return new VersionNumber(VersionNumber.pack(3, 6, 1));
    }
}
