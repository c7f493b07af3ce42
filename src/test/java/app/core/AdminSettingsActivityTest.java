package app.core;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The admin settings as the admin password dialog opens them (the password itself sits in a
 * hidden table and is not passed here): copy logs zips the log files and the database into the
 * app's log_files folder, and blocks a second tap meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminSettingsActivityTest {

    @Test
    public void copyLogsZipsTheDatabaseIntoTheLogFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ActivityController<AdminSettingsActivity> controller = Robolectric.buildActivity(AdminSettingsActivity.class,
                new Intent(context, AdminSettingsActivity.class)).setup();
        PreferenceFragment fragment = (PreferenceFragment) controller.get().getFragmentManager().findFragmentById(android.R.id.content);
        Preference copyLogs = fragment.findPreference(context.getString(R.string.pref_support_function_copy_logs));
        StandardSettingsActivityTest.click(fragment, copyLogs);
        assertFalse(copyLogs.isEnabled());

        // The copy runs on a worker; the zip is complete once it reads back.
        File folder = context.getExternalFilesDir("/log_files");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 200 && names.isEmpty(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            File[] zips = folder.listFiles((dir, name) -> name.startsWith("MDELOG") && name.endsWith(".zip"));
            try (ZipFile zip = new ZipFile(zips[0])) {
                for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                    names.add(entry.getName());
                }
            } catch (java.io.IOException | ArrayIndexOutOfBoundsException notYet) {
                names.clear();
            }
        }
        assertTrue(names.toString(), names.toString().contains("cadis.db"));
        controller.pause().stop().destroy();
    }
}
