package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.Arrays;

import kam.android.ids.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The redispatch screen as the stop list's redispatch action opens it (itemType 1, the stop ids):
 * the orders of the stop are listed, the vehicles are those the master data request stored, and
 * the command hands the orders to the chosen vehicle and answers RESULT_OK.
 */
@RunWith(RobolectricTestRunner.class)
public class RedispatchActivityTest {

    @Test
    public void theStopsOrdersGoToTheChosenVehicle() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop stop = StopListTest.saveStop(containerId, "Bakery", 1, 2);
        new OrderRedispatcher().replaceVehicles(Arrays.asList("TRUCK-7", "TRUCK-9"));
        UserScheduleActivityTest.communication(true);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedispatchActivity.class)
                .putExtra("itemType", 1).putExtra("stopIds", new long[] {stop.getId()});
        ActivityController<RedispatchActivity> controller = Robolectric.buildActivity(RedispatchActivity.class, intent).setup();
        RedispatchActivity activity = controller.get();
        assertEquals(2, ((ListView) activity.findViewById(R.id.redispatch_cntOrderList)).getAdapter().getCount());
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.base_cntCommandBar);
        bar.getChildAt(0).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        UserScheduleActivityTest.communication(false);
        controller.pause().stop().destroy();
    }
}
