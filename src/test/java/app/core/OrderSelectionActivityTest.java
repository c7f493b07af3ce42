package app.core;

import static app.core.StatusScreens.awaitList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.util.Collections;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The package status (OrderSelectionActivity, as the stop details open it for a package with the
 * package sync in StoreHolder): the chosen status is set on the package's status row, the status
 * telegram goes out through the (training) communication, and the screen finishes OK.
 * StatusUpdater, which sets the status, takes its stores once, when its class loads (in the app,
 * once a process): a sandbox of its own (a new class loader) loads it with this test's database,
 * not with that of a test that ran before in the same JVM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.core.StatusUpdater")
public class OrderSelectionActivityTest {

    private ActivityController<OrderSelectionActivity> controller;

    @Before
    public void startTheCommunication() throws InterruptedException {
        StatusScreens.startCommunication();
    }

    @After
    public void closeTheScreen() throws InterruptedException {
        controller.pause().stop().destroy();
        StoreHolder.getInstance().reset();
        StatusScreens.stopCommunication();
    }

    @Test
    public void theChosenStatusIsSetOnThePackage() throws InterruptedException {
        long packageId = StatusScreens.packageOfAnOrder().getStartTime();
        // The session's branch and vehicle, which the status telegram carries.
        SessionManager.Instance.getSession().setCountry("4711").setWebSite("V-1");
        SessionManager.Instance.commit();
        // As StopDetailsPresenter3.openPackageStatus: the package sync first, then the screen.
        RecordStore packages = new SyncManager(new ItemRepositoryImpl());
        packages.setIds(Collections.singletonList(Long.valueOf(packageId)));
        StoreHolder.getInstance().put(packages);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSelectionActivity.class)
                .putExtra("ids", new long[] {packageId}).putExtra("packageType", 1);
        controller = Robolectric.buildActivity(OrderSelectionActivity.class, intent)
                .create().start().postCreate(null).resume().visible();
        Activity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.status_assignment_lstStatusOptions);

        awaitList(list, "1");
        list.performItemClick(null, 0, 0);
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", new PackageRepository().loadPackageStatus(packageId).getKind());
    }
}
