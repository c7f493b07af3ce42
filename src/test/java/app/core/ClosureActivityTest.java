package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import kam.android.ids.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;

/**
 * The closure of a stop (ClosureActivity, "stopIds"): its pre-closure and final tasks come from
 * the task source of the application's hint component, for the stop ids of the intent. A stop
 * with a delivery and a pickup whose loading equipment was counted goes through the pickup's
 * equipment list, the signatures (the equipment signatures show the counted lines) and the signer;
 * after a restart with an open session, also through the ramp rating.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosureActivityTest {

    @Rule
    public final OnlineSession online = new OnlineSession("device-5");

    private static ClosureActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class)
                .putExtra("stopIds", new long[] {7L, 9L});
        ClosureActivity activity = Robolectric.buildActivity(ClosureActivity.class, intent)
                .create().start().postCreate(null).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aStopWithoutClosureTasksIsClosedAtOnce() {
        ClosureActivity activity = start();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * A begun stop with a delivery (O-1) and a pickup (O-2), both done (status 1, sub status 0),
     * each with its address and two loading equipment lines counted: EP one out and one in, FP with
     * a difference and its reason (EquipmentLines.countedLine). Its closure, started as
     * StopPickerLauncher starts it, is led through all its tasks, the signatures signed on the
     * display and the signer named, a rating asked for given (waiting time 2 with a reason,
     * friendliness 4); answers each equipment summary shown (each line's type, out, into and not
     * changed). The delivery carries the given order parameters (their keys, as the import stores them).
     */
    private static List<String> closeTheStop(String... deliveryTerms) throws InterruptedException {
        long stopId = TourRows.stop();
        OrderRepository orders = new OrderRepository();
        long[] orderIds = {orders.saveOrder(TourRows.order(stopId).setPosition(1)).getRowId().longValue(),
                orders.saveOrder(TourRows.order(stopId).setCode("O-2").setRetries(Integer.valueOf(2))).getRowId().longValue()};
        TourRows.begin(stopId);
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        for (String term : deliveryTerms) {
            ReportEntry attribute = new ReportEntry();
            attribute.setValue(term);
            attribute.setTimestamp(orderIds[0]);
            session.getAttributeDao().insert(attribute);
        }
        for (int i = 0; i < 2; i++) {
            long statusId = orders.saveOrderStatus(orders.getOrderStatus(orderIds[i]).setStreet("1").setZipCode("0")).getBookingId();
            // the address that the delivery's (type 0) and the pickup's (type 2) equipment telegram name
            session.getOrderAddressDao().insert(new ReportRow(null, "Bakery", null, "Main St 1", null, "12345", "Town", "DE",
                    null, null, 2 * i, null, null, orderIds[i]));
            Settings2 line = session.getLoadingEquipmentStatusDao().load(new DefaultRouteRepository(StoreHolder2.Instance.getStore(),
                    ConfigHolder2.Instance.getApi()).addStatus(statusId, "EP"));
            line.setOutOfTheTruck(1);
            line.setIntoTheTruck(1);
            session.getLoadingEquipmentStatusDao().update(line);
            EquipmentLines.countedLine(statusId);
        }
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopId));
        ActivityController<ClosureActivity> closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {stopId})).setup();
        ViewGroup commandBar = closure.get().findViewById(R.id.base_cntCommandBar);
        List<String> summaries = new ArrayList<>();
        Settle.until(() -> closure.get().getCurrentTask() instanceof LoadingEquipmentActivity3);
        while (!closure.get().isFinishing()) {
            Fragment task = (Fragment) closure.get().getCurrentTask();
            if (task instanceof SignatureFragment2) {
                View panel = task.getView().findViewById(R.id.signature_on_display_pnlInput);
                long t = SystemClock.uptimeMillis();
                panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
                panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 40, 0));
                panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
                Fragment summary = task.getChildFragmentManager().findFragmentById(R.id.signature_cntSummary);
                if (summary instanceof EquipmentSummaryFragment) {
                    ListView lines = summary.getView().findViewById(R.id.signature_loading_equipment_summary_lstLoadingEquipment);
                    Settle.until(() -> lines.getAdapter().getCount() == 2);
                    String rows = "";
                    for (int i = 0; i < lines.getAdapter().getCount(); i++) {
                        View row = lines.getAdapter().getView(i, null, lines);
                        rows += (i > 0 ? "; " : "") + ((LoadingEquipmentItem) lines.getAdapter().getItem(i)).getLabel();
                        for (int column : new int[] {R.id.loading_equipment_signature_listitem_txtOutOfTheTruck,
                                R.id.loading_equipment_signature_listitem_txtIntoTheTruck, R.id.loading_equipment_signature_listitem_txtNotChanged}) {
                            rows += "|" + ((TextView) row.findViewById(column)).getText();
                        }
                    }
                    summaries.add(rows);
                }
            } else if (task instanceof SignerFragment) {
                ((EditText) task.getView().findViewById(R.id.signer_edtNewSigner)).setText("Max Muster");
            } else if (task instanceof RatingFragment) {
                ((RatingBar) task.getView().findViewById(R.id.rbWaitingTime)).setRating(2);
                ((EditText) task.getView().findViewById(R.id.etReasonWaitingTime)).setText("Ramp blocked");
                ((RatingBar) task.getView().findViewById(R.id.rbFriendliness)).setRating(4);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the command bar's click throttle
            Settle.until(() -> commandBar.getChildCount() > 0); // the task's button, reckoned in the background
            assertTrue("the closure stops at " + task.getClass().getSimpleName(), commandBar.getChildCount() > 0);
            commandBar.getChildAt(0).performClick();
            Settle.until(() -> closure.get().getCurrentTask() != task || closure.get().isFinishing());
        }
        assertEquals(Activity.RESULT_OK, shadowOf(closure.get()).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the signer field's delayed keyboard
        closure.pause().stop().destroy();
        return summaries;
    }

    /**
     * Finalizes the closed stop; answers the loading equipment telegrams (LADMS) that the server got
     * before its stop telegram.
     */
    private String finalizeTheStop() throws InterruptedException {
        ActivityController<FinalizeStopActivity> finalize = Robolectric.buildActivity(FinalizeStopActivity.class).setup();
        Settle.until(finalize.get()::isFinishing);
        finalize.pause().stop().destroy();

        online.received("STP"); // after the loading equipment telegrams (LADMS) that go before it
        return online.server.state().telegrams().stream().filter(t -> t.type().equals("LADMS"))
                .map(t -> t.body).collect(Collectors.joining("\n"));
    }

    /** The delivery's equipment signature is asked for, and its file goes out with the delivery's loading equipment. */
    @Test
    public void theDeliverysEquipmentSignatureGoesOutWithItsLoadingEquipment() throws Exception {
        closeTheStop();
        String telegrams = finalizeTheStop();
        // the delivery's (Z) carries the signature file as the pickup's (A) does
        assertTrue(telegrams, Pattern.compile("^LADMS\\|\\d+\\|\\|Z\\|\\d+\\|[^|]+\\.PNG\\|", Pattern.MULTILINE).matcher(telegrams).find());
    }

    /**
     * A restart with the driver's normal session open (the application's start run again, as on a
     * device after the system ended the process): a stop whose delivery asks for the ramp rating
     * (RAMPENBEWERTUNG), closed, rated and finalized, sends both RATING rows in its stop telegram and
     * the pickup's full REFAUF row (order number and cadis id), as after the mode selection.
     */
    @Test
    public void afterARestartWithAnOpenSessionTheRatingAndThePickupsReferenceGoOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION); // as the login's permission check leaves them
        SessionManager.Instance.login("driver");
        // the resumed session's watchers (state 0, on the io scheduler) start once the start is over: else
        // they may start the location tracker that the start then replaces, and the end stops one never started
        CountDownLatch started = new CountDownLatch(1);
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            try {
                started.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            action.call();
        });
        try {
            RuntimeEnvironment.getApplication().onCreate();
        } finally {
            RxJavaHooks.reset();
            started.countDown();
        }
        try {
            closeTheStop("RAMPENBEWERTUNG");
            String telegrams = finalizeTheStop();
            String stopTelegram = online.received("STP").body;
            assertTrue(stopTelegram, stopTelegram.contains("\nRATING|WaitingTime|2|Ramp blocked\nRATING|Friendliness|4|\n"));
            assertTrue(telegrams, telegrams.contains("\nREFAUF|O-2|O-2\n"));
        } finally {
            Screens.endSession(); // the watchers that the resumed session started
        }
    }

    /** The pickup's equipment summary (the first) shows each line as counted. */
    @Test
    public void thePickupsEquipmentSummaryShowsTheLinesAsCounted() throws Exception {
        assertEquals("FP|2|1|1; EP|1|1|-", closeTheStop().get(0));
    }
}
