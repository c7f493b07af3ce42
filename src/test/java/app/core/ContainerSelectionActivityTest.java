package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The scanned container selection loads the containers whose ids the scan found while the screen
 * starts, so the opened screen lists them (the host reaches ScanPresenter's hooks in their ring).
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerSelectionActivityTest {

    private ActivityController<ContainerSelectionActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theOpenedScreenListsTheScannedContainer() throws InterruptedException {
        ContainerRepository containers = new ContainerRepository();
        containers.saveContainer(new DeviceInfo3().setId(Long.valueOf(7L)).setName("C-7"));
        containers.saveLocation(new Journey().setDepartureTime(7L).setDistance(7L).setPassengers(1).setRouteId("R1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerSelectionActivity.class)
                .putExtra("ids", new long[] {7L})
                .putExtra("barcode", "B-7");
        controller = Robolectric.buildActivity(ContainerSelectionActivity.class, intent)
                .create().start().postCreate(null).resume();

        // The containers load on the task executor and arrive on the main looper.
        ListView list = (ListView) controller.get().findViewById(R.id.scanned_item_selection_cntItemList);
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("C-7", ((ContainerInfo) list.getAdapter().getItem(0)).getName());
    }
}
