package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * The vehicle check (ChecklistActivity, opened from the dashboard through the VehicleCheckFeature
 * that a branch with the vehicle check registers), on a registered device's session: the vehicle
 * selection offers the shipped vehicle types; with driver and registration entered, the command
 * opens the overview of the type's checklist tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class ChecklistActivityTest {

    private ActivityController<ChecklistActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
    }

    @Test
    public void theSelectedVehicleOpensItsChecklistTasks() throws InterruptedException {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
        SessionManager.Instance.getSession().setCountry("8330").setWebSite("ORG-1");
        SessionManager.Instance.commit();
        // the branch's features are applied when the application starts
        RuntimeEnvironment.getApplication().onCreate();
        Intent intent = PluginRegistry.INSTANCE.getPlugin(VehicleCheckFeature.class)
                .createIntent(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(ChecklistActivity.class, intent).setup();
        ChecklistActivity activity = controller.get();
        Settle.until(() -> activity.findViewById(R.id.vehiclecheck_select_vehicle_regnr) != null);

        ((EditText) activity.findViewById(R.id.vehiclecheck_select_vehicle_driverName)).setText("Driver");
        ((EditText) activity.findViewById(R.id.vehiclecheck_select_vehicle_regnr)).setText("B-AB 123");
        ((ViewGroup) activity.findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        Settle.until(() -> activity.findViewById(R.id.vehiclecheck_overview_tasklist) != null);

        assertEquals("TRUCK (B-AB 123)", ((TextView) activity.findViewById(R.id.vehiclecheck_txtVehicleType)).getText().toString());
        assertEquals("0/2", ((TextView) activity.findViewById(R.id.vehiclecheck_txtOverviewProgressCount)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.vehiclecheck_overview_tasklist)).getAdapter().getItemCount());
    }
}
