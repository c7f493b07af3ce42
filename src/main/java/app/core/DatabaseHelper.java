/*
 * Opens the SQLite schema through SchemaMaster.OpenHelper and adds the session-info table to it.
 * An upgrade runs every listener's beforeMigrate, then one migration chosen by the new version,
 * then every listener's afterMigrate. A downgrade drops all tables, including session info, and
 * rebuilds them, so their data is lost.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import kam.android.lima.daos.SessionInfoDao;

public class DatabaseHelper extends SchemaMaster.OpenHelper {

    private final List<MigrationListener> migrations;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                   List<MigrationListener> migrations) {
        super(context, name, factory);

        this.migrations = migrations;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        super.onCreate(sqLiteDatabase);

        SessionInfoDao.createTable(sqLiteDatabase, false);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersionCode, int newVersionCode) {
        VersionNumber newVersion = new VersionNumber(newVersionCode);
        VersionNumber oldVersion = new VersionNumber(oldVersionCode);

        for (MigrationListener migration : migrations) {
            migration.beforeMigrate(sqLiteDatabase, oldVersion, newVersion);
        }

        // Only the new version decides. A target of 3.7 gets the column migration from any old
        // version, and every other target runs the initial migration, given the old version.
        if (newVersion.major == 3 && newVersion.minor == 7) {
            new SessionInfoColumnMigration().migrate(sqLiteDatabase, oldVersion);
        }
        else {
            new InitialMigration().migrate(sqLiteDatabase, oldVersion);
        }

        for (MigrationListener migration : migrations) {
            migration.afterMigrate(sqLiteDatabase, oldVersion, newVersion);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        SchemaMaster.dropAllTables(sqLiteDatabase, true);
        // dropAllTables leaves SESSION_INFO, which onCreate creates again without IF NOT EXISTS.
        SessionInfoDao.dropTable(sqLiteDatabase, true);
        // Rebuilt through onCreate, so the base tables and the session-info table come back
        // together.
        onCreate(sqLiteDatabase);
    }

}
