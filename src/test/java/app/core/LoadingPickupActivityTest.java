package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kam.android.ids.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The DM pickup count (LoadingPickupActivity on the loading equipment store its closure selected):
 * the buttons count ok and damaged pieces, never below zero; the command saves them (the damaged
 * pieces as the level of deviation "1", the ok pieces as the header's retry count), writes the
 * store back and finishes OK; back drops the entries and finishes cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingPickupActivityTest {

    /** The selected loading equipment store: one line without stock records or reasons. */
    private static final class Store implements DataStore {
        final SyncCursor header = new SyncCursor();
        final List<ItemEntry> reasons = new ArrayList<>();
        final List<String> calls = new ArrayList<>();

        @Override public Observable<SyncCursor> listSlots() { return Observable.just(header); }
        @Override public Observable<LoadingCapacity> listContainers() { return Observable.just(new LoadingCapacity()); }
        @Override public Observable<LoadingDeviationItem> listHistory() { return Observable.empty(); }
        @Override public Observable<Reservation> listRecords() { return Observable.empty(); }

        @Override
        public Observable<ItemEntry> findActivity(String note) {
            ItemEntry reason = new ItemEntry();
            reason.setLabel(note);
            reasons.add(reason);
            return Observable.just(reason);
        }

        @Override
        public Observable<Void> clearAll() {
            calls.add("clearAll");
            return Observable.empty();
        }

        @Override
        public Observable<Void> flush() {
            calls.add("flush");
            // As the stores' reset task, it completes with one null.
            return Observable.fromCallable(() -> null);
        }

        @Override public Single<Boolean> updateFlags(long parentId, Collection<Long> slotIds) { return null; }
        @Override public Observable<MediaItem> listStocks() { return null; }
        @Override public void deleteRecord(long id) { }
        @Override public void deleteBarcode(String barcode) { }
        @Override public Observable<SummaryItem> findStock(long id) { return null; }
        @Override public Observable<ItemEntry> findBarcode(String barcode) { return null; }
        @Override public Observable<ItemEntry> findItem(String code) { return null; }
        @Override public Single<Boolean> updateNote(long id, String status) { return null; }
        @Override public Single<Integer> countRecords() { return null; }
    }

    private final Store store = new Store();
    private ActivityController<LoadingPickupActivity> controller;

    @Before
    public void registerTheNotificationSessions() {
        PluginRegistry.INSTANCE.registerInstance(SessionFactory.class, new NetworkStatusControllerFactory());
    }

    private LoadingPickupActivity start() {
        ContextHolder2.Instance.setService(store);
        controller = Robolectric.buildActivity(LoadingPickupActivity.class)
                .create().start().postCreate(null).resume();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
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
        PluginRegistry.INSTANCE.unregisterInstance(SessionFactory.class);
        ContextHolder2.Instance.clearService();
    }

    @Test
    public void theCommandSavesTheCountedPiecesAndFinishesOk() {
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

        assertEquals(1, store.reasons.size());
        assertEquals("1", store.reasons.get(0).getLabel());
        assertEquals(Integer.valueOf(1), store.reasons.get(0).getLevel());
        assertEquals(1, store.header.getRetryCount());
        assertTrue(store.calls.contains("clearAll"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void backDropsTheEntriesAndFinishesCancelled() {
        LoadingPickupActivity activity = start();

        activity.onBackPressed();

        assertEquals(1, store.calls.size());
        assertEquals("flush", store.calls.get(0));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
