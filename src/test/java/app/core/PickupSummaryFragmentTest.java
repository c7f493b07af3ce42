package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.Collections;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The pickup summary above the signature (PickupSummaryFragment, the summary panel of the closure's
 * pickup signature task): for a stop's one picked-up order (status 1, sub status 0) whose order
 * asks for a signature (TCHIBO), the closure started as the stop list starts it goes from the
 * pickup's loading equipment task to the signature, whose summary names the order's status and
 * sub status.
 */
@RunWith(RobolectricTestRunner.class)
public class PickupSummaryFragmentTest {

    private ActivityController<ClosureActivity> closure;

    @After
    public void closeTheScreen() {
        closure.pause().stop().destroy();
        StopDataHolder.INSTANCE.clear();
    }

    @Test
    public void theSummaryNamesTheOrdersStatusAndSubStatus() throws InterruptedException {
        EquipmentLines.OnStop rows = EquipmentLines.onStop(2, "1", "TCHIBO");
        OrderStatus orderStatus = DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().load(rows.orderStatusId());
        orderStatus.setResultCode("0");
        DaoManager.INSTANCE.getDaoSession().getOrderStatusDao().update(orderStatus);
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(rows.stopId()));

        closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {rows.stopId()}))
                .setup();
        Settle.until(() -> closure.get().getCurrentTask() instanceof LoadingEquipmentActivity3);
        ViewGroup commandBar = closure.get().findViewById(R.id.base_cntCommandBar);
        Settle.until(() -> commandBar.getChildCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the command bar's click throttle
        commandBar.getChildAt(0).performClick();
        Settle.until(() -> closure.get().getCurrentTask() instanceof SignatureFragment2);
        Fragment summary = ((Fragment) closure.get().getCurrentTask()).getChildFragmentManager()
                .findFragmentById(R.id.signature_cntSummary);
        TextView status = summary.getView().findViewById(R.id.signature_pickup_summary_txtStatus);
        Settle.until(() -> status.getText().length() > 0);
        assertEquals("Order status Status order pickup pickedup: Substatus order pickup 900 0", status.getText().toString());
    }

    @Test
    public void theEquipmentListsRecreatedViewShowsTheList() throws InterruptedException {
        EquipmentLines.OnStop rows = EquipmentLines.onStop(2, "1");

        closure = Robolectric.buildActivity(ClosureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClosureActivity.class).putExtra("stopIds", new long[] {rows.stopId()}))
                .setup();
        Settle.until(() -> closure.get().getCurrentTask() instanceof LoadingEquipmentActivity3);
        LoadingEquipmentActivity3 list = (LoadingEquipmentActivity3) closure.get().getCurrentTask();
        // the fragment keeps its instance while its view is destroyed and created again
        closure.get().getSupportFragmentManager().beginTransaction().detach(list).commitNow();
        closure.get().getSupportFragmentManager().beginTransaction().attach(list).commitNow();
        assertSame(list.adapter, list.listView.getAdapter());
    }
}
