package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The admin settings are guarded by a password: an empty entry asks for one, the dialog stays
 * open and no settings screen starts. (The accepted passwords sit in LookupStrings' hidden table,
 * which is not decoded, so no entry is checked against them here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AdminPasswordDialogTest {

    @Test
    public void anEmptyPasswordKeepsTheSettingsClosed() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity host = controller.get();
        AdminPasswordDialog dialog = AdminPasswordDialog.newInstance(host);
        dialog.show(host.getFragmentManager(), "AdminFunctions");
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        EditText input = (EditText) alert.findViewById(R.id.password_input_edtPassword);

        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(host.getString(R.string.settings_admin_field_required), input.getError().toString());

        assertTrue(alert.isShowing());
        assertNull(shadowOf(host).getNextStartedActivity());
        // the shown dialog takes scans until its host pauses (EventBus outlives the test)
        controller.pause().stop().destroy();
    }
}
