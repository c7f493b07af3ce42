/*
 * Start of the migration chain: it drops and recreates every table through SchemaMaster and
 * returns a fixed VersionNumber. Its null parent and null versions stop runPreviousMigration from
 * looking further back.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public class InitialMigration implements Migration {

    @Override
    public VersionNumber migrate(SQLiteDatabase db, VersionNumber previousVersion) {
        SchemaMaster.dropAllTables(db, true);
        SchemaMaster.createAllTables(db, false);
        return new VersionNumber(50790401);
    }

    @Override
    public Migration getPreviousMigration() {
        return null;
    }

    @Override
    public VersionNumber getFromVersion() {
        return null;
    }

    @Override
    public VersionNumber getToVersion() {
        return null;
    }
}
