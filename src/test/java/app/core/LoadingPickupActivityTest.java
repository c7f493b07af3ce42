package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The DM pickup count (LoadingPickupActivity) on the store its closure hands over: a new loading
 * equipment line of the order status, as the DM closure's repository adds it for a searched code
 * and selects it in the store it creates. The buttons count ok and damaged pieces, never below
 * zero; the command saves them (the ok pieces into the truck, the damaged pieces as the level of
 * the line's deviation "1"), writes the line back and finishes OK; back drops the untouched line
 * and finishes cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingPickupActivityTest {

    private final EquipmentRepository routes =
            new EquipmentRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi());
    private long lineId;
    private ActivityController<LoadingPickupActivity> controller;

    @Before
    public void selectANewLine() {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setTicketId(session.getOrderDao().insert(new Order()));
        orderStatus.setSeatCount(2);
        lineId = routes.createSearchItem(session.getOrderStatusDao().insert(orderStatus), "EP");
        ContextHolder2.Instance.setService(select(lineId));
    }

    private DataStore select(long line) {
        DataStore store = routes.getStore();
        store.deleteRecord(line);
        return store;
    }

    private LoadingPickupActivity start() throws InterruptedException {
        controller = Robolectric.buildActivity(LoadingPickupActivity.class)
                .create().start().postCreate(null).resume();
        LoadingPickupActivity activity = controller.get();
        // The line's counts show once the store has loaded it.
        Settle.until(() -> !text(activity, R.id.loading_equipment_pickup_dm_process_txtOk).isEmpty());
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @After
    public void closeTheScreen() {
        // The resumed screen is registered on the EventBus until it is paused and destroyed.
        controller.pause().stop().destroy();
        ContextHolder2.Instance.clearService();
    }

    @Test
    public void theCommandSavesTheCountedPiecesAndFinishesOk() throws InterruptedException {
        LoadingPickupActivity activity = start();

        click(activity, R.id.loading_equipment_pickup_dm_process_btnOkAdd);
        click(activity, R.id.loading_equipment_pickup_dm_process_btnOkAdd);
        click(activity, R.id.loading_equipment_pickup_dm_process_btnDamagedRemove);
        click(activity, R.id.loading_equipment_pickup_dm_process_btnDamagedAdd);
        assertEquals("2", text(activity, R.id.loading_equipment_pickup_dm_process_txtOk));
        assertEquals("1", text(activity, R.id.loading_equipment_pickup_dm_process_txtDamaged));
        click(activity, R.id.loading_equipment_pickup_dm_process_btnOkRemove);
        click(activity, R.id.loading_equipment_pickup_dm_process_btnDamagedRemove);
        click(activity, R.id.loading_equipment_pickup_dm_process_btnDamagedRemove);
        assertEquals("1", text(activity, R.id.loading_equipment_pickup_dm_process_txtOk));
        assertEquals("0", text(activity, R.id.loading_equipment_pickup_dm_process_txtDamaged));
        click(activity, R.id.loading_equipment_pickup_dm_process_btnDamagedAdd);

        activity.onCommand(null);

        assertEquals(1, DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().load(lineId).getIntoTheTruck());
        assertEquals(Integer.valueOf(1), select(lineId).findItem("1").toBlocking().single().getLevel());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backDropsTheUntouchedLineAndFinishesCancelled() throws InterruptedException {
        LoadingPickupActivity activity = start();

        activity.onBackPressed();

        assertNull(DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().load(lineId));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
