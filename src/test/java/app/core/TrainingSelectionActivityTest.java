package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Training as a driver starts it: mode selection's training button opens the login screen in
 * training mode, whose menu opens the training selection dialog (with its button bar). A custom
 * training on the storage comes up in the custom list with the title and counts of its properties
 * file; a tap stores it as the selected training and OK answers RESULT_OK. The training login
 * (the training session's user and password, "cadis") then runs its sync step, which imports the
 * chosen file's orders. A restart during the training (the application's start run again) leads
 * from the launcher back to the dashboard with the training's stops.
 */
@RunWith(RobolectricTestRunner.class)
public class TrainingSelectionActivityTest {

    private final File storage = Environment.getExternalStorageDirectory();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Closes the screens and the training's communication (the test runs in a process of its own). */
    @After
    public void endTheTraining() throws InterruptedException {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        TrainingCommunication.stop();
        new File(storage, "tour.tgm").delete();
        new File(storage, "tour.properties").delete();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(0, controller);
        return controller.get();
    }

    /**
     * The chosen training is imported at the training login; a restart during the training (the
     * application's start run again) leads from the launcher back to the dashboard, with the
     * training's two stops.
     */
    @Test
    public void aChosenCustomTrainingIsImportedAtTheTrainingLoginAndARestartKeepsIt() throws Exception {
        importTheTraining();

        assertEquals(3, DaoManager.INSTANCE.getDaoSession().getOrderDao().count());
        // each order on the stop of its stop id (field 6): stop S1's two orders on one stop
        List<String> stops = new ArrayList<>();
        for (Order stored : DaoManager.INSTANCE.getDaoSession().getOrderDao().loadAll()) {
            stops.add(stored.getTitle() + "@" + stored.getStartMillis() + "/"
                    + DaoManager.INSTANCE.getDaoSession().getStopDao().load(stored.getStartMillis()).getCode());
        }
        assertEquals("[1001@1/S1, 1002@1/S1, 1003@2/S2]", stops.toString());

        // the old process's watchers and started screens end with it
        Screens.endSession();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        app.onCreate();

        Activity screen = null;
        for (Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()); next != null;
                next = shadowOf(app).getNextStartedActivity()) {
            screen = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }
        assertEquals(DashboardActivity.class, screen.getClass());
        Screens.idle();
        GridView grid = (GridView) screen.findViewById(R.id.grdDashboard);
        String stopCount = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof DashboardStopsItem) {
                stopCount = ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.dashboard_item_txtDescription)).getText().toString();
            }
        }
        assertEquals("2", stopCount);
    }

    /** The training chosen at the training login and imported, up to the dashboard. */
    private void importTheTraining() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        storage.mkdirs();
        // two stops (field 6) of three orders, each with a package, in the telegram format of a tour
        String order = "ZAUF|%s|Z|1|T1|1|%s|Shipper|||Street 1||D|85399|Town||||%s||||Road 2||D|85354|City"
                + "|||||||||||||||||||||2||||||||||||||||||||||||||1|||0\nCOL|PKG-%1$s|1\n/ZAUF\n";
        write(new File(storage, "tour.tgm"), "RK|T1|20240115|4711\n" + String.format(order, "1001", "S1", "Bakery")
                + String.format(order, "1002", "S1", "Bakery") + String.format(order, "1003", "S2", "Butcher") + "/RK\n");
        write(new File(storage, "tour.properties"), "title=Two stops\nnumberOfContainer=1\nnumberOfStops=2\n"
                + "numberOfOrders=3\nnumberOfPackages=3\n");

        AppModeSelectionActivity2 selection = open(AppModeSelectionActivity2.class, MainNavigator.Instance.appModeSelection(app));
        selection.findViewById(R.id.startup_btnTrainingMode).performClick();
        LoginActivity login = open(LoginActivity.class, shadowOf(selection).getNextStartedActivity());
        shadowOf(login).clickMenuItem(R.id.login_action_training_data);
        ShadowActivity.IntentForResult choose = shadowOf(login).getNextStartedActivityForResult();
        TrainingSelectionActivity activity = open(TrainingSelectionActivity.class, choose.intent);
        ListView custom = null;
        for (int i = 0; i < 200 && custom == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page.getView() != null) {
                    ListView list = (ListView) page.getView().findViewById(R.id.tgm_overview_dialog_lstFiles);
                    if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                        custom = list;
                    }
                }
            }
        }

        View row = custom.getAdapter().getView(0, null, custom);
        assertEquals("Two stops", ((TextView) row.findViewById(R.id.tgm_overview_listitem_txtName)).getText().toString());
        assertEquals(activity.getString(R.string.training_number_of_container, "1") + " / "
                + activity.getString(R.string.training_number_of_stops, "2") + " / "
                + activity.getString(R.string.training_number_of_orders, "3"),
                ((TextView) row.findViewById(R.id.tgm_overview_listitem_txtDescription)).getText().toString());
        custom.performItemClick(null, 0, 0);
        activity.findViewById(android.R.id.button1).performClick();
        assertEquals(storage.getPath() + "/tour.tgm", TrainingPrefs.getSelectedTrainingFile());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(login).receiveResult(choose.intent, Activity.RESULT_OK, null);

        // the login's steps (update check, the session's sync steps), each started for its result
        login.submit(login.passwordField);
        Intent next = null;
        for (int step = 0; step < 3 && (next == null || !DashboardActivity.class.getName().equals(next.getComponent().getClassName())); step++) {
            ShadowActivity.IntentForResult started = null;
            for (int i = 0; i < 800 && started == null; i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
                started = shadowOf(login).getNextStartedActivityForResult();
            }
            next = started.intent;
            if (!DashboardActivity.class.getName().equals(next.getComponent().getClassName())) {
                Activity task = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                for (int i = 0; i < 800 && !task.isFinishing(); i++) {
                    Thread.sleep(25);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                shadowOf(login).receiveResult(next, shadowOf(task).getResultCode(), null);
            }
        }
    }

    private static void write(File file, String text) throws IOException {
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
