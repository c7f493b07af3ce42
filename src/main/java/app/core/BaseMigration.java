/*
 * Base class for schema migrations that form a chain: each migration names the version it starts
 * from and a previous migration that brings older databases up to that start. runPreviousMigration
 * walks this chain before a subclass applies its own steps, and rejects databases older than
 * VersionNumber.MIN_SUPPORTED with IllegalArgumentException. hasColumn lets a subclass check the
 * live table layout, so an ALTER runs only when the column is missing.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseMigration implements Migration {

    private final Logger log = LoggerFactory.getLogger(getClass().getName());

    protected void runPreviousMigration(SQLiteDatabase db, VersionNumber oldVersion) {

        log.info("Prepare migration for version {}.", oldVersion);

        if (oldVersion.compareVersions(new VersionNumber(VersionNumber.MIN_SUPPORTED)) < 0) {
            String msg = "Lowest supported schema version is 3.3, " +
                    "unable to prepare migration from version: " + oldVersion;

            throw new IllegalArgumentException(msg);
        }

        // The parent runs only when the database is older than this migration's start. For
        // example, old version 3.4 against a start of 3.5.1 runs the parent, while an old version
        // of 3.5.1 or newer skips it.
        if (oldVersion.compareVersions(getFromVersion()) < 0) {

            Migration previousMigration = getPreviousMigration();
            // With no parent the database is left at oldVersion and the subclass proceeds anyway.
            if (previousMigration == null) {
                log.info("No previous migration defined.");
            } else {
                log.info("Apply migration from {} to {}.", oldVersion, previousMigration.getToVersion());
                VersionNumber newVersion = previousMigration.migrate(db, oldVersion);
                // The parent must land exactly on this migration's start version; any other result
                // aborts with IllegalStateException before the subclass changes anything.
                if (!newVersion.equals(getFromVersion())) {
                    throw new IllegalStateException("Error, expected migration parent to update " +
                            "database to appropriate version");
                }
            }

        } else {
            log.info("Pass checking previous migration, target version {} >= old version {}.",
                    getFromVersion(), oldVersion);
        }
    }

    protected boolean hasColumn(SQLiteDatabase db, String entity, String columnName) {

        boolean result = false;
        String query = "PRAGMA table_info(" + entity + ")";
        Cursor cursor = db.rawQuery(query, null);

        if (cursor.moveToFirst()) {
            do {
                int i = cursor.getColumnIndex("name");
                // The scan stops at the first match; the cursor is closed on both the match and
                // no-match paths.
                if (i != -1 && cursor.getString(i).equals(columnName)) {
                    result = true;
                    break;
                }
            } while (cursor.moveToNext());
        }

        cursor.close();
        return result;
    }
}
