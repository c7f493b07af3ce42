package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The package scan screen: the scanned package's dialog acts on that one package.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageScanActivityTest {

    @Test
    public void addingAPhotoOpensTheTaskForTheTappedPackageOnly() {
        ActivityController<PackageScanActivity> controller = Robolectric.buildActivity(PackageScanActivity.class).create();
        PackageScanActivity activity = controller.get();
        StopActionsHandler presenter = (StopActionsHandler) activity.presenter;
        ListItem2 item = new ListItem2(42L, 7L, "B-42", "sub", null, null, null).setStatus(1).setPosition(2);

        presenter.onLoadResult(R.id.action_package_add_photo, presenter.new ScanNotification(item));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskLaunchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("itemType", 0));
        assertArrayEquals(new long[] {42L}, started.getLongArrayExtra("ids"));
        controller.destroy();
    }
}
