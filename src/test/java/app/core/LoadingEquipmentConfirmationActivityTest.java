package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The loading equipment documentation's confirmation (LoadingEquipmentConfirmationActivity,
 * started by DocumentationCollectionActivity with the counted "DATA", the "REMARK" and the START or
 * END action), on a training device's communication: the command needs the signature; signed, it
 * exports the documentation and finishes OK.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingEquipmentConfirmationActivityTest {

    private ActivityController<LoadingEquipmentConfirmationActivity> controller;

    @Before
    public void startTheCommunication() throws InterruptedException {
        TrainingCommunication.start();
    }

    @After
    public void closeTheScreenAndStopTheCommunication() throws InterruptedException {
        controller.pause().stop().destroy();
        TrainingCommunication.stop();
    }

    /** Starts the screen on one line of three EP pieces and waits for its command bar. */
    private LoadingEquipmentConfirmationActivity start() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoadingEquipmentConfirmationActivity.class)
                .putExtra("DATA", new Object[] {new LoadingRecord().setOrderId(1L).setCode("EP").setQuantity(3)})
                .putExtra("REMARK", "ok")
                .setAction("START");
        controller = Robolectric.buildActivity(LoadingEquipmentConfirmationActivity.class, intent).setup();
        LoadingEquipmentConfirmationActivity activity = controller.get();
        ViewGroup commandBar = activity.findViewById(R.id.base_cntCommandBar);
        Settle.until(() -> commandBar.getChildCount() > 0);
        return activity;
    }

    /** Draws a stroke from (10, 10) through (moveX, 40) to (upX, 60) on the signature panel. */
    private static void sign(LoadingEquipmentConfirmationActivity activity, int moveX, int upX) {
        long t = SystemClock.uptimeMillis();
        activity.signaturePanel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.signaturePanel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, moveX, 40, 0));
        activity.signaturePanel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, upX, 60, 0));
    }

    @Test
    public void theSignedDocumentationIsExportedAndFinishesOk() throws InterruptedException {
        LoadingEquipmentConfirmationActivity activity = start();
        ViewGroup commandBar = activity.findViewById(R.id.base_cntCommandBar);
        commandBar.getChildAt(0).performClick();
        // the signature is required: a dialog tells so
        Settle.until(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(activity.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();

        sign(activity, 50, 80);
        // past the command bar's click throttle
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        commandBar.getChildAt(0).performClick();
        Settle.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** On a screen of density 2 a signature of 79 dp (158 px) is long enough (the least is 50 dp). */
    @Test
    @Config(qualifiers = "xhdpi")
    public void aSignatureLongerThanTheLeastCountsOnADenseScreen() throws InterruptedException {
        LoadingEquipmentConfirmationActivity activity = start();
        ViewGroup commandBar = activity.findViewById(R.id.base_cntCommandBar);

        sign(activity, 90, 160);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        commandBar.getChildAt(0).performClick();
        Settle.until(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
