package kam.android.rio.app.activities.settings.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.core.AppInfo;
import app.core.SettingsDetailActivity;
import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The system info screen (settings): it shows the installed version, and its licenses line opens
 * the settings detail page. (The logo's admin taps read LookupStrings' hidden table, which is not
 * decoded here.)
 */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoActivityTest {

    @Test
    public void showsTheVersionAndTheLicensesLineOpensTheDetailPage() throws Exception {
        SystemInfoActivity activity = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();

        String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        assertEquals(installed == null ? "" : installed,
                ((TextView) activity.findViewById(R.id.system_info_txtVersion)).getText().toString());

        activity.findViewById(R.id.system_info_txtLicenses).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
