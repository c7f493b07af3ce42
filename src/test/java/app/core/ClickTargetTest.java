package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import kam.android.ids.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The yard inventory (ClickTarget), as the plugin that a country with "YardInventory" registers
 * opens it: a typed seven-digit short code is stored as a package code and listed in process;
 * "finished" sends the open entries, marks them synced and closes; an entry's menu deletes it. A
 * listed entry opens its edit screen, whose command saves the remark over the stored entry; a photo
 * taken from there (PhotoActivity2) is stored with the entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LegacyGpsStatusShadow.class)
public class ClickTargetTest {

    @Rule
    public final Screens screens = new Screens();

    @Before
    public void registerTheYardInventory() {
        SessionManager.Instance.getSession().setCountry("8330");
        SessionManager.Instance.commit();
        // the branch's features are applied when the application starts
        RuntimeEnvironment.getApplication().onCreate();
    }

    /** Opens the yard inventory as the registered plugin's intent does and types a short code. */
    private ClickTarget openWithCode(String code) throws InterruptedException {
        ClickTarget inventory = screens.open(ClickTarget.class, PluginRegistry.INSTANCE.getInstances(YardInventoryPlugin.class).get(0)
                .createIntent(RuntimeEnvironment.getApplication()));
        EditText input = (EditText) inventory.findViewById(R.id.inventory_input_hint);
        input.setText(code);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
        return inventory;
    }

    /** Taps the first listed entry and opens the edit screen that the tap starts. */
    private InventoryEditActivity openEntry(ClickTarget inventory) throws InterruptedException {
        ListView list = (ListView) inventory.findViewById(R.id.inventory_overview_listView);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent edit = shadowOf(inventory).getNextStartedActivity();
        assertEquals(InventoryEditActivity.class.getName(), edit.getComponent().getClassName());
        return screens.open(InventoryEditActivity.class, edit);
    }

    @Test
    public void aTypedCodeIsListedAndFinishedMarksItSynced() throws InterruptedException {
        ClickTarget inventory = openWithCode("1234567");

        assertEquals(1, inventory.adapter.getCount());
        assertEquals("276123456707", inventory.adapter.getItemAt(0).getDamageType().getRegistrationNumber());
        assertEquals("1", ((TextView) inventory.findViewById(R.id.inventory_header_txtInProcess)).getText().toString());

        Screens.command(inventory);

        List<YardInventoryRecord> stored = new DatabaseTrackingRepository().getAllInventory();
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).isSynced());
        assertFalse(stored.get(0).isClosed());
        assertTrue(inventory.isFinishing());
    }

    @Test
    public void anEntryDeletedFromItsMenuLeavesTheListAndTheStore() throws InterruptedException {
        ClickTarget inventory = openWithCode("1234567");

        new FilterLoaderCallback(inventory, inventory.adapter.getItemAt(0), 0).onResult(R.id.inventory_overview_action_delete, null);
        Screens.idle();

        assertEquals(0, inventory.adapter.getCount());
        assertEquals(0, new DatabaseTrackingRepository().getAllInventory().size());
    }

    @Test
    public void aListedEntryIsEditedAndSaved() throws InterruptedException {
        ClickTarget inventory = openWithCode("1234567");
        InventoryEditActivity editor = openEntry(inventory);
        ((EditText) editor.findViewById(R.id.editTxt_remark)).setText("scratched");
        Screens.command(editor);

        List<YardInventoryRecord> stored = new DatabaseTrackingRepository().getAllInventory();
        assertEquals(1, stored.size());
        assertEquals("scratched", stored.get(0).getYardName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aPhotoTakenFromTheEditScreenIsStoredWithTheEntry() throws Exception {
        Screens.installCamera();
        ClickTarget inventory = openWithCode("1234567");
        InventoryEditActivity editor = openEntry(inventory);
        editor.findViewById(R.id.btn_add_photo).performClick();
        Intent photos = shadowOf(editor).getNextStartedActivity();
        PhotoActivity2 photo = screens.open(PhotoActivity2.class, photos);

        Screens.takePicture(photo);
        assertEquals(1, photo.photoAdapter.getCount());
        Screens.command(photo);
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        shadowOf(editor).receiveResult(photos, Activity.RESULT_OK, Screens.parceled(shadowOf(photo).getResultIntent()));
        Screens.idle();

        YardInventoryRecord entry = new DatabaseTrackingRepository().getAllInventory().get(0);
        List<StopRecord> stored = new DatabaseTrackingRepository().getPhotos(entry.getInventoryId());
        assertEquals(1, stored.size());
        assertTrue(new File(stored.get(0).getStopCode()).exists());
    }
}
