package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The dashboard (as the login opens it): with stops of the tour stored, the stops card opens the
 * stop list and the card of the stops in progress opens the stop in process (over the dashboard and
 * the stop list). Laid out with real text measures, every tile has one height and shows its
 * count whole: the grid takes a row's height from one tile, so a shorter one let the next row
 * cover the one above.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashboardActivityTest {

    private ActivityController<DashboardActivity> controller;

    @After
    public void closeTheScreen() {
        controller.pause().stop().destroy();
    }

    private static String click(DashboardActivity activity, Class<?> card) throws InterruptedException {
        GridView grid = (GridView) activity.findViewById(R.id.grdDashboard);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (card.isInstance(grid.getAdapter().getItem(i))) {
                // Clicks closer than the listener's interval are dropped.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
                grid.performItemClick(null, i, i);
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void theTilesShowTheirCountsAndTheStopCardsOpenTheStopListAndTheStopInProcess() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        long begun = new StopRepository().saveStop(new Stop().setCode("S-1").setTitle("Bakery").setCount(1)
                .setPriority(1).setRetryCount(1).setContainerId(containerId)).getId().longValue();
        new StopRepository().saveStop(new Stop().setCode("S-2").setTitle("Butcher").setCount(2)
                .setPriority(1).setRetryCount(1).setContainerId(containerId));
        new TextMessageImporter().saveMessage(new ParsedLine(new String[] {"TXT", "M-1", "20240115083000", "Please call the depot"}));
        new TextMessageImporter().saveMessage(new ParsedLine(new String[] {"TXT", "M-2", "20240115090000", "Load at gate 4"}));
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(begun).setStatus(1).setState("0"));

        controller = Robolectric.buildActivity(DashboardActivity.class,
                MainNavigator.Instance.dashboard(RuntimeEnvironment.getApplication())).create().start().postCreate(null).resume().visible();
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        DashboardActivity activity = controller.get();

        GridView grid = (GridView) activity.findViewById(R.id.grdDashboard);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View tile = grid.getChildAt(i);
            assertEquals(grid.getChildAt(0).getHeight(), tile.getHeight());
            assertTrue(tile.findViewById(R.id.dashboard_item_txtDescription).getBottom() <= tile.getHeight());
        }
        assertTrue(grid.getAdapter().getItem(0) instanceof DashboardMessagesItem);
        assertEquals("2", ((TextView) grid.getChildAt(0).findViewById(R.id.dashboard_item_txtDescription)).getText().toString());

        assertEquals(RoutePreviewActivity.class.getName(), click(activity, DashboardStopsItem.class));
        // The task stack: the dashboard, the stop list, then the stop in process on top.
        assertEquals(StopProcessActivity.class.getName(), click(activity, StopsInProgressItem.class));
        assertEquals(RoutePreviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A time-critical stop event reloads the critical stops count, which its tile shows from the main thread. */
    @Test
    public void aTimeCriticalStopEventsCountReachesItsTileOnTheMainThread() throws InterruptedException {
        controller = Robolectric.buildActivity(DashboardActivity.class,
                MainNavigator.Instance.dashboard(RuntimeEnvironment.getApplication())).create().start().postCreate(null).resume().visible();
        GridView grid = (GridView) controller.get().findViewById(R.id.grdDashboard);
        TextView count = null;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (grid.getAdapter().getItem(i) instanceof DashboardCriticalStopsItem) {
                count = (TextView) ((DashboardItem) grid.getAdapter().getItem(i)).getView().findViewById(R.id.dashboard_item_txtDescription);
            }
        }
        List<Thread> writers = new CopyOnWriteArrayList<>();
        count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                writers.add(Thread.currentThread());
            }
        });

        EventBus.getDefault().post(new TimeCriticalStopEvent().setNumCritical(1));
        for (int i = 0; i < 50 && writers.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Looper.getMainLooper().getThread(), writers.get(0));
    }
}
