package kam.android.rio.app.activities.settings.info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.core.SettingsDetailActivity;
import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The system info screen (settings): it shows the installed version (the manifest's), and its
 * licenses line, with its text, opens the settings detail page (the libraries). (The logo's
 * admin taps read LookupStrings' hidden table, which is not decoded here.)
 */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoActivityTest {

    @Test
    public void showsTheVersionAndTheLicensesLineOpensTheDetailPage() throws Exception {
        SystemInfoActivity activity = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();

        // the manifest's versionName
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.system_info_txtVersion)).getText().toString());

        TextView licenses = (TextView) activity.findViewById(R.id.system_info_txtLicenses);
        assertEquals("Licenses", licenses.getText().toString());
        licenses.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
