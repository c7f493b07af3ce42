package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The container details (ContainerDetailActivity, opened by the container list's details action
 * through MainNavigator.containerDetail with the container "id"): the stored container's summary
 * under its external id, with its begun stops counted and its release status.
 */
@RunWith(RobolectricTestRunner.class)
public class ContainerDetailActivityTest {

    private ActivityController<ContainerDetailActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    @Test
    public void showsTheStoredContainer() throws InterruptedException {
        ContainerRepository containers = new ContainerRepository();
        containers.saveContainer(new DeviceInfo3().setId(Long.valueOf(7L)).setName("C-7").setDescription("EXT-7").setLimit(3));
        containers.saveLocation(new Journey().setDepartureTime(7L).setDistance(7L).setPassengers(2).setRouteId("R1"));
        for (int i = 1; i <= 2; i++) {
            TourRows.begunStop(7L, "S-" + i);
        }
        Intent intent = MainNavigator.Instance.containerDetail(RuntimeEnvironment.getApplication()).putExtra("id", 7L);
        controller = Robolectric.buildActivity(ContainerDetailActivity.class, intent).setup();
        ContainerDetailActivity activity = controller.get();
        TextView externalId = activity.findViewById(R.id.container_detail_dialog_txtExternalId);
        for (int i = 0; i < 50 && externalId.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("EXT-7", externalId.getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.container_detail_dialog_txtStopProgress)).getText().toString());
        ViewGroup release = activity.findViewById(R.id.container_detail_dialog_release_section);
        assertEquals(activity.getString(R.string.filter_release_status_pending),
                ((TextView) release.findViewById(R.id.terminal_release_txtNumOrdersDescription)).getText().toString());
    }
}
