package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import kam.android.ids.R;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The stop list (route preview): the stops of the tour as the import stores them (the tour's
 * container, its stops, their status rows and orders) come up as rows with their address, their
 * working state and their order counts.
 */
@RunWith(RobolectricTestRunner.class)
public class StopListTest {

    private ActivityController<RoutePreviewActivity> controller;

    @After
    public void closeTheScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A stop of the tour as the import stores it, with its orders. */
    static Stop saveStop(long containerId, String name, int sequence, int orders) {
        Stop stop = new StopRepository().saveStop(new Stop().setCode("S-" + name).setTitle(name)
                .setDescription("Main St 5").setBackdrop("12345").setCoverUrl("Town").setTag("DE")
                .setReference("0123").setLabel("Anna " + name).setCount(sequence).setPriority(1)
                .setRetryCount(1).setContainerId(containerId)
                .setStartTime(new LocalDateTimeValue(8 * 3600000L, DateTimeZone.UTC))
                .setEndTime(new LocalDateTimeValue(10 * 3600000L, DateTimeZone.UTC)));
        for (int i = 0; i < orders; i++) {
            new OrderRepository().saveOrder(new MediaItem().setCode("O-" + name + i)
                    .setTrackNo(Integer.valueOf(i + 1)).setRetries(Integer.valueOf(1)).setStops(stop.getId().longValue()));
        }
        return stop;
    }

    private static RouteStop row(ListView list, long stopId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            RouteStop row = (RouteStop) list.getAdapter().getItem(i);
            if (row.getRouteId() == stopId) {
                return row;
            }
        }
        throw new AssertionError("no row for stop " + stopId);
    }

    private static int position(ListView list, RouteStop row) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void storedStopsComeUpWithAddressStateAndOrderCounts() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        Stop done = saveStop(containerId, "Bakery", 1, 1);
        new StopRepository().saveStopStatus(new OptionalRecord().setStopId(done.getId().longValue())
                .setStatus(Integer.valueOf(4)).setState("0"));
        Stop open = saveStop(containerId, "Butcher", 2, 2);

        controller = Robolectric.buildActivity(RoutePreviewActivity.class).create().start()
                .postCreate(null).resume();
        ListView list = (ListView) controller.get().findViewById(R.id.route_lstStops);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, list.getAdapter().getCount());
        RouteStop bakery = row(list, done.getId().longValue());
        View shown = list.getAdapter().getView(position(list, bakery), null, list);
        assertEquals("Bakery", text(shown, R.id.route_content_listitem_txtName));
        assertEquals("Main St 5", text(shown, R.id.route_content_listitem_txtStreet));
        assertEquals("12345 Town", text(shown, R.id.route_content_listitem_txtZipCity));
        assertEquals("Anna Bakery", bakery.getAddress().getNote());
        assertEquals("1970-01-01T08:00:00.000", bakery.getTimeWindow().toString());
        assertEquals("1970-01-01T10:00:00.000", bakery.getDeliveryWindow().toString());
        assertEquals(4, bakery.getStatus());
        assertEquals(1, bakery.getOrderCount());
        RouteStop butcher = row(list, open.getId().longValue());
        assertEquals(0, butcher.getStatus());
        assertEquals(2, butcher.getOrderCount());
    }

    /** The order updaters save a stop and an order they read back: the stored rows take the change. */
    @Test
    public void aStopAndAnOrderReadBackAreSavedOverTheirRows() {
        Stop stop = saveStop(0L, "Bakery", 1, 1);
        new StopRepository().saveStop(new StopRepository().getStop(stop.getId().longValue()).setTitle("Baker"));
        MediaItem order = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setTrackNo(Integer.valueOf(1)));
        new OrderRepository().saveOrder(order.setTrackNo(Integer.valueOf(7)));

        assertEquals("Baker", new StopRepository().getStop(stop.getId().longValue()).getTitle());
        assertEquals(Integer.valueOf(7), new OrderRepository().getOrder(order.getRowId().longValue()).getTrackNo());
    }

    /**
     * The list's menu: its filter set to pickups leaves no stop of two deliveries and its reset
     * shows them again; the route's own actions open the schedule, whose saved order the list takes
     * at once; two stops selected together get the actions they share.
     */
    @Test
    public void theMenuFiltersOpensTheScheduleAndSelectedStopsGetTheirActions() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        saveStop(containerId, "Bakery", 1, 1);
        Stop butcher = saveStop(containerId, "Butcher", 2, 1);
        controller = Robolectric.buildActivity(RoutePreviewActivity.class).create().start()
                .postCreate(null).resume().visible();
        RoutePreviewActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.route_lstStops);
        Settle.until(() -> list.getAdapter().getCount() == 2 && activity.optionsMenu != null);

        activity.optionsMenu.performIdentifierAction(R.id.route_preview_action_set_filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ((Spinner) filter.findViewById(R.id.route_filter_spnType)).setSelection(2);
        filter.findViewById(R.id.route_filter_btnPositive).performClick();
        Settle.until(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, list.getAdapter().getCount());
        activity.optionsMenu.performIdentifierAction(R.id.route_preview_action_set_filter, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.route_filter_btnNeutral).performClick();
        Settle.until(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        activity.optionsMenu.performIdentifierAction(R.id.action_schedule, 0);
        Settle.until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult schedule = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UserScheduleActivity.class.getName(), schedule.intent.getComponent().getClassName());
        assertEquals(4, schedule.requestCode);
        // The schedule saved with the second stop first shows at once in the list.
        UserScheduleActivityTest.communication(true);
        controller.pause().stop();
        ActivityController<UserScheduleActivity> scheduler = Robolectric.buildActivity(UserScheduleActivity.class,
                schedule.intent).setup();
        RecyclerView rows = (RecyclerView) scheduler.get().findViewById(R.id.user_schedule_lstStops);
        Settle.until(() -> rows.getAdapter().getItemCount() == 2);
        ((RouteAdapter) rows.getAdapter()).onItemMoved(0, 1);
        ((ViewGroup) scheduler.get().findViewById(R.id.base_cntCommandBar)).getChildAt(0).performClick();
        Settle.until(scheduler.get()::isFinishing);
        scheduler.pause().stop().destroy();
        UserScheduleActivityTest.communication(false);
        controller.restart();
        shadowOf(activity).receiveResult(schedule.intent, shadowOf(scheduler.get()).getResultCode(), null);
        controller.resume();
        Settle.until(() -> ((RouteStop) list.getAdapter().getItem(0)).getRouteId() == butcher.getId().longValue());
        assertEquals(butcher.getId().longValue(), ((RouteStop) list.getAdapter().getItem(0)).getRouteId());

        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        activity.actionMode.getMenu().performIdentifierAction(R.id.action_context_menu, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        List<Integer> actions = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            actions.add(((ChoiceItem) entries.getAdapter().getItem(i)).getValue());
        }
        assertTrue(actions.toString(), actions.contains(R.id.action_stop_begin));
    }

    /** A stop whose order carries an instruction text (STXT), begun from its row's menu, opens the stop in process. */
    @Test
    public void aBegunStopWithAnInstructionTextOpensTheStopInProcess() throws InterruptedException {
        long containerId = new ContainerRepository().saveContainer(new DeviceInfo3().setCount(1)).getUpdatedAt();
        long orderId = new OrderRepository().saveOrder(new MediaItem().setCode("O-1").setTrackNo(Integer.valueOf(1))
                .setRetries(Integer.valueOf(1)).setStops(saveStop(containerId, "Bakery", 1, 0).getId().longValue()))
                .getRowId().longValue();
        StoreHolder2.Instance.getStore().getDraftRepository().insert(new Track().setCode("1").setKey("1")
                .setValue("Ring twice").setSequence(orderId));
        controller = Robolectric.buildActivity(RoutePreviewActivity.class).create().start()
                .postCreate(null).resume().visible();
        RoutePreviewActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.route_lstStops);
        Settle.until(() -> list.getAdapter().getCount() == 1);

        list.getAdapter().getView(0, null, list).findViewById(R.id.route_preview_content_listitem_btnContextMenu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView entries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.context_menu_lstEntries);
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if (((ChoiceItem) entries.getAdapter().getItem(i)).getValue() == R.id.action_stop_begin) {
                entries.performItemClick(null, i, 0);
            }
        }
        Settle.until(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(StopProcessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
