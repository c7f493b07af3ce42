/*
 * Hooks called around a migration, each given the database together with its old and new versions.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public interface MigrationListener {
    void beforeMigrate(SQLiteDatabase db, VersionNumber oldVersion, VersionNumber newVersion);

    void afterMigrate(SQLiteDatabase db, VersionNumber oldVersion, VersionNumber newVersion);
}
