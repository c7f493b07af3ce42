/*
 * Contract for one schema step: migrate returns the version reached, and getPreviousMigration
 * links to older steps.
 */
package app.core;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    VersionNumber migrate(SQLiteDatabase db, VersionNumber previousVersion);

    Migration getPreviousMigration();

    VersionNumber getFromVersion();

    VersionNumber getToVersion();
}
