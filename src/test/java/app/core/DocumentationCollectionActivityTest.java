package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kam.android.ids.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;

import server.ServerState;

/**
 * The loading equipment documentation (DocumentationCollectionActivity, as the stop list starts it
 * with the action START or END), on a device online against the stand-in server: the equipment
 * types come up as rows; the count entered goes with the command to the confirmation screen, in
 * the same mode, whose signed confirmation sends it in a LADMS telegram and finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentationCollectionActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Rule
    public final OnlineSession online = new OnlineSession("device-6");

    private static void layout(RecyclerView rows) {
        shadowOf(Looper.getMainLooper()).idle();
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 4000);
    }

    private static void add(RecyclerView rows) {
        rows.getChildAt(0).findViewById(R.id.loading_equipment_documentation_collection_cntButtonAdd).performClick();
        layout(rows);
    }

    /** The LADMS telegrams the server received so far. */
    private List<String> sent() {
        List<String> bodies = new ArrayList<>();
        for (ServerState.Telegram telegram : online.server.state().telegrams()) {
            if (telegram.type().startsWith("LADMS")) {
                bodies.add(telegram.body);
            }
        }
        return bodies;
    }

    /** Counts two of the first type at the stop list's action and confirms them signed; answers the telegram sent. */
    private String document(String action) throws InterruptedException {
        DocumentationCollectionActivity documentation = screens.open(DocumentationCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DocumentationCollectionActivity.class).setAction(action));
        RecyclerView rows = (RecyclerView) documentation.findViewById(R.id.loading_equipment_collection_lstLoadingEquipment);
        // The types load on the task executor: the catalogue's four confirmable ones.
        Settle.until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(4, rows.getAdapter().getItemCount());
        layout(rows);
        add(rows);
        add(rows);
        assertEquals("2", ((TextView) rows.getChildAt(0)
                .findViewById(R.id.loading_equipment_documentation_collection_txtAmount)).getText().toString());
        Screens.command(documentation);

        Intent next = shadowOf(documentation).getNextStartedActivity();
        assertEquals(LoadingEquipmentConfirmationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(action, next.getAction());
        LoadingEquipmentConfirmationActivity confirmation = screens.open(LoadingEquipmentConfirmationActivity.class, next);
        confirmation.signaturePanel.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        confirmation.signaturePanel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        confirmation.signaturePanel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, 40, 0));
        confirmation.signaturePanel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 80, 60, 0));
        int before = sent().size();
        Screens.command(confirmation);
        Settle.until(confirmation::isFinishing);
        assertTrue(confirmation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(confirmation).getResultCode());
        for (int i = 0; i < 100 && sent().size() == before; i++) {
            Thread.sleep(100);
        }
        return sent().get(before);
    }

    @Test
    public void theCountedEquipmentIsConfirmedAndSentAtStartAndAtEnd() throws InterruptedException {
        // FP, the catalogue's first type: its count in the LADS2 row's second count at the start, in its first at the end.
        String start = document("START");
        assertTrue(start, start.contains("\nLADS2|FP|0|2|0\n"));
        String end = document("END");
        assertTrue(end, end.contains("\nLADS2|FP|2|0|0\n"));
        // the exports left the session free for the other threads
        Thread change = new Thread(() -> {
            SessionManager.Instance.getSession();
            SessionManager.Instance.commit();
        });
        change.setDaemon(true);
        change.start();
        change.join(5000);
        assertFalse(change.isAlive());
    }

    /** The screen's state saved (as on a rotation) before its types have loaded; they come up after. */
    @Test
    public void theStateIsSavedBeforeTheTypesHaveLoaded() throws InterruptedException {
        CountDownLatch saved = new CountDownLatch(1);
        // the task executor's work waits until the state is saved
        RxJavaHooks.setOnScheduleAction(action -> () -> {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                try {
                    saved.await(10, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            action.call();
        });
        ActivityController<DocumentationCollectionActivity> controller;
        try {
            controller = Robolectric.buildActivity(DocumentationCollectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DocumentationCollectionActivity.class).setAction("START")).setup();
            controller.saveInstanceState(new Bundle());
        } finally {
            RxJavaHooks.reset();
            saved.countDown();
        }
        RecyclerView rows = (RecyclerView) controller.get().findViewById(R.id.loading_equipment_collection_lstLoadingEquipment);
        Settle.until(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals(4, rows.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }
}
