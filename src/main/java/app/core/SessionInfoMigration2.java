/*
 * Before an upgrade from a 3.x version with minor at most 5 to exactly 3.6, sets SESSION_INFO's
 * loginCredentialsRequired column from a server environment's enabled flag. For example, 3.4 to
 * 3.6 runs this, while 3.5 to 3.7 and 2.9 to 3.6 do not. afterMigrate does nothing.
 */
package app.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kam.android.lima.daos.SessionInfoDao;

public class SessionInfoMigration2 implements MigrationListener {
    @Override
    public void afterMigrate(SQLiteDatabase database, VersionNumber old, VersionNumber current) {
    }

    @Override
    public void beforeMigrate(SQLiteDatabase database, VersionNumber oldVer, VersionNumber newVer) {
        //noinspection StatementWithEmptyBody
        if ((oldVer.major == 3 && oldVer.minor <= 5) && (newVer.major == 3 && newVer.minor == 6)) {
            // Migrate the loginCredentialsRequired property
            ServerConfig config = ComponentHolder2.INSTANCE.getComponent().getRouter();

            // This statement has no WHERE clause, so the one value, 1 or 0, is written to every
            // row. Only the first row's installation is read to choose that value.
            String query = "UPDATE SESSION_INFO SET " + SessionInfoDao.Properties.loginCredentialsRequired.columnName;
            Cursor c = database.query("SESSION_INFO", new String[]{SessionInfoDao.Properties.installation.columnName}, null, null, null, null, null);

            if (null != c) {
                if (c.moveToNext()) {
                    String installation = c.getString(0);
                    ServerEnvironment environment = config.findEnvironment(installation);

                    // When no environment matches the installation, no UPDATE runs and the column
                    // is left as it was.
                    if (null == environment) {
                        // skip
                    } else {
                        final String value = environment.isEnabled() ? "1" : "0"; // 1-> true, 0-> false
                        query += ("=" + value);
                        database.execSQL(query);
                    }
                }
                c.close();
            }
        }
    }
}
