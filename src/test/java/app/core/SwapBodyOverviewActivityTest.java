package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kam.android.ids.R;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The swap body overview, as the tracking plugin's intent opens it (dashboard, stop actions), on a
 * device online against the stand-in server, and the screens its rows open: the stored bodies come up on the truck and trailer rows; a row tap
 * opens the unload screen for a loaded body and the load screen for an empty place; loading stores
 * the typed id on the truck at the branch; on the unload screen a damage picked with a remark
 * (DamageAssignmentActivity) joins the body's damage list (a screen opened later keeps its own
 * title, not the remark's), and unloading at the branch takes the body off; editing saves capacity
 * and remark over the stored body; each then closes. A damage's photo screen (PhotoActivity) opens
 * the camera, and the taken picture comes back to the edit screen, which stores it; the edited
 * body is saved with it. The customer address entered for a load (SwapBodyCustomerActivity) comes
 * back to the load screen, and the loaded body, with a damage photographed there, is saved. Each
 * saved body's WBTRACKING telegram, with its address, damage and picture, reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
// in the default order the unload test's damage screen, run after the load test's damage and photo,
// often never finished on its command (its remark, typed before the remark step's stored remark came
// in, was overwritten by it; pickTwiceAndRemark now waits for the step); by name the unload runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SwapBodyOverviewActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Rule
    public final OnlineSession online = new OnlineSession("device-9");

    /** Starts the overview as the first tracking plugin's intent does, and lets the load settle. */
    private SwapBodyOverviewActivity openOverview() throws InterruptedException {
        Intent start = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class).get(0).createIntent(
                RuntimeEnvironment.getApplication(), "Depot", 50.1, 8.6, "0123", new app.core.swapbody.Address(), false, true);
        return screens.open(SwapBodyOverviewActivity.class, start);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void storedBodiesComeUpAndARowTapOpensUnloadOrLoad() throws InterruptedException {
        new SwapBodyDbStore().insertBody(new SwapBody().setName("WB-1").setLabel("WB-1").setCount(1).setStatus(3));
        SwapBodyOverviewActivity overview = openOverview();

        assertEquals("WB-1", text(overview, R.id.txt_truck_swapbodyid));
        assertEquals(overview.getString(R.string.swapbody_branch) + " Depot", text(overview, R.id.txt_truck_address_street));

        overview.findViewById(R.id.layout_truck).performClick();
        Intent unload = shadowOf(overview).getNextStartedActivity();
        assertEquals(SwapBodyUnloadActivity.class.getName(), unload.getComponent().getClassName());
        Session4 session = (Session4) unload.getSerializableExtra("swapbodydata");
        assertEquals("WB-1", session.getBody().getName());
        assertEquals("Depot", session.getBranchName());

        overview.findViewById(R.id.layout_trailer).performClick();
        Intent load = shadowOf(overview).getNextStartedActivity();
        assertEquals(SwapbodyLoadActivity.class.getName(), load.getComponent().getClassName());
        assertEquals(2, ((Session4) load.getSerializableExtra("swapbodydata")).getBody().getCount());
    }

    @Test
    public void theTypedIdIsLoadedOntoTheTruckAtTheBranch() throws InterruptedException {
        SwapBodyOverviewActivity overview = openOverview();
        overview.findViewById(R.id.layout_truck).performClick();
        SwapbodyLoadActivity load = screens.open(SwapbodyLoadActivity.class, shadowOf(overview).getNextStartedActivity());

        EditText id = (EditText) load.findViewById(R.id.editTxt_id);
        id.setText("WB7");
        id.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
        assertNull(id.getError());
        // a capacity past the int range is rejected, not a crash
        ((EditText) load.findViewById(R.id.editTxt_free_loading_capacity)).setText("99999999999");
        Screens.command(load);

        List<SwapBody> stored = new SwapBodyDbStore().loadAll();
        assertEquals(1, stored.size());
        assertEquals("WB7", stored.get(0).getName());
        assertEquals(1, stored.get(0).getCount());
        assertEquals(3, stored.get(0).getStatus());
        assertEquals("Depot", stored.get(0).getMaterial());
        assertNull(stored.get(0).getOrder());
        assertTrue(load.isFinishing());
    }

    @Test
    public void aBodyLoadedAtTheStopsAddressKeepsItsContactAndPosition() throws InterruptedException {
        app.core.swapbody.Address stop = new app.core.swapbody.Address().setName("Bakery").setStreet("Main St 5")
                .setZip("12345").setCity("Town").setContact("Ann").setReference("back door").setLatitude(50.2).setLongitude(8.7);
        Intent start = PluginRegistry.INSTANCE.getInstances(FeatureFactory.class).get(0).createIntent(
                RuntimeEnvironment.getApplication(), "Depot", 50.1, 8.6, "0123", stop, false, true);
        SwapBodyOverviewActivity overview = screens.open(SwapBodyOverviewActivity.class, start);
        overview.findViewById(R.id.layout_truck).performClick();
        SwapbodyLoadActivity load = screens.open(SwapbodyLoadActivity.class, shadowOf(overview).getNextStartedActivity());
        load.findViewById(R.id.btn_customer).performClick();
        EditText id = (EditText) load.findViewById(R.id.editTxt_id);
        id.setText("WB7");
        id.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
        Screens.command(load);

        SwapBody stored = new SwapBodyDbStore().loadAll().get(0);
        assertEquals("Ann", stored.getColor());
        assertEquals("back door", stored.getComment());
        assertEquals(Double.valueOf(50.2), stored.getScore());
        assertEquals(Double.valueOf(8.7), stored.getRatio());
    }

    @Test
    public void theBodyOnTheTruckIsUnloadedAtTheBranch() throws InterruptedException {
        new SwapBodyDbStore().insertBody(new SwapBody().setName("WB-1").setLabel("WB-1").setCount(1).setStatus(3));
        SwapBodyOverviewActivity overview = openOverview();
        overview.findViewById(R.id.layout_truck).performClick();
        SwapBodyUnloadActivity unload = screens.open(SwapBodyUnloadActivity.class, shadowOf(overview).getNextStartedActivity());
        assertEquals("WB-1", text(unload, R.id.editTxt_id));

        unload.findViewById(R.id.btn_add_damage).performClick();
        Intent damage = shadowOf(unload).getNextStartedActivity();
        DamageAssignmentActivity damageScreen = screens.open(DamageAssignmentActivity.class, damage);
        DamageAssignmentActivityTest.pickTwiceAndRemark(damageScreen);
        assertEquals("WB-1", text(damageScreen, R.id.task_header_txtDescription));
        shadowOf(unload).receiveResult(damage, Activity.RESULT_OK, Screens.parceled(shadowOf(damageScreen).getResultIntent()));
        Screens.idle();
        RecyclerView damages = unload.findViewById(R.id.lst_damages);
        assertEquals(1, damages.getAdapter().getItemCount());
        DamageAdapter.DamageViewHolder row = (DamageAdapter.DamageViewHolder) damages.getAdapter().createViewHolder(damages, 0);
        damages.getAdapter().bindViewHolder(row, 0);
        assertEquals("dent", row.remarkText.getText().toString());
        assertEquals(unload.getString(R.string.swapbody_damage_kind_102_0) + " / " + unload.getString(R.string.swapbody_damage_position_202_0),
                row.damageText.getText().toString());
        assertEquals(unload.getString(R.string.swapbody_overview_title).toUpperCase(),
                String.valueOf(openOverview().getSupportActionBar().getTitle()));

        unload.findViewById(R.id.btn_branch).performClick();
        ((EditText) unload.findViewById(R.id.editTxt_free_loading_capacity)).setText("99999999999");
        Screens.command(unload);

        assertEquals(0, new SwapBodyDbStore().count());
        assertTrue(unload.isFinishing());
    }

    @Test
    public void aBodyUnloadedAtACustomerKeepsItsIdAndSendsTheContact() throws InterruptedException {
        new SwapBodyDbStore().insertBody(new SwapBody().setName("WB-1").setLabel("WB-1").setCount(1).setStatus(3));
        SwapBodyOverviewActivity overview = openOverview();
        overview.findViewById(R.id.layout_truck).performClick();
        SwapBodyUnloadActivity unload = screens.open(SwapBodyUnloadActivity.class, shadowOf(overview).getNextStartedActivity());
        unload.findViewById(R.id.btn_customer).performClick();
        // the overview's address is empty, so the check opens the customer screen
        Screens.command(unload);
        Intent address = shadowOf(unload).getNextStartedActivity();
        SwapBodyCustomerActivity customer = screens.open(SwapBodyCustomerActivity.class, address);
        ((EditText) customer.findViewById(R.id.customer_name_input)).setText("Bakery");
        ((EditText) customer.findViewById(R.id.customer_street_input)).setText("Main St 5");
        ((EditText) customer.findViewById(R.id.customer_zip_input)).setText("12345");
        ((EditText) customer.findViewById(R.id.customer_city_input)).setText("Town");
        ((EditText) customer.findViewById(R.id.customer_contact_input)).setText("Ann");
        ((EditText) customer.findViewById(R.id.customer_phone_input)).setText("0171 5");
        Screens.command(customer);
        shadowOf(unload).receiveResult(address, Activity.RESULT_OK, Screens.parceled(shadowOf(customer).getResultIntent()));
        assertEquals("WB-1", text(unload, R.id.editTxt_id));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // past the command bar's click throttle
        Screens.command(unload);
        assertTrue(unload.isFinishing());
        String telegram = online.received("WBTRACKING").body;
        assertTrue(telegram, telegram.contains("ADDR|Bakery|Ann|Main St 5||"));
    }

    @Test
    public void editingABodyAtACustomerKeepsItsContactEmailAndPosition() throws InterruptedException {
        new SwapBodyDbStore().insertBody(new SwapBody().setName("WB-1").setLabel("WB-1").setCount(1).setStatus(5)
                .setMaterial("Bakery").setColor("Ann").setSide("Main St 5").setRegion("Back office").setZone("12345")
                .setLocation("Town").setRemark("ann@bakery.example").setComment("back door").setScore(50.2).setRatio(8.7));
        SwapBodyOverviewActivity overview = openOverview();
        overview.presenter4.onEditSelected(R.id.swapbody_overview_action_edit);
        SwapBodyEditActivity edit = screens.open(SwapBodyEditActivity.class, shadowOf(overview).getNextStartedActivity());
        Screens.command(edit);
        assertTrue(edit.isFinishing());

        SwapBody stored = new SwapBodyDbStore().loadAll().get(0);
        assertEquals("Ann", stored.getColor());
        assertEquals("ann@bakery.example", stored.getRemark());
        assertEquals("Back office", stored.getRegion());
        assertEquals(Double.valueOf(50.2), stored.getScore());
        assertEquals(Double.valueOf(8.7), stored.getRatio());
    }

    @Test
    public void theEditedCapacityAndRemarkAreSavedOverTheStoredBody() throws InterruptedException {
        new SwapBodyDbStore().insertBody(new SwapBody().setName("WB-1").setLabel("WB-1").setCount(1).setStatus(3).setNote("old"));
        SwapBodyOverviewActivity overview = openOverview();
        overview.presenter4.onEditSelected(R.id.swapbody_overview_action_edit);
        SwapBodyEditActivity edit = screens.open(SwapBodyEditActivity.class, shadowOf(overview).getNextStartedActivity());
        assertEquals("Depot", text(edit, R.id.txt_branch_name));
        assertEquals("old", text(edit, R.id.editTxt_remark));

        ((EditText) edit.findViewById(R.id.editTxt_free_loading_capacity)).setText("12");
        ((EditText) edit.findViewById(R.id.editTxt_free_loading_capacity)).append("999999999");
        ((EditText) edit.findViewById(R.id.editTxt_remark)).setText("dented");
        Screens.command(edit);

        List<SwapBody> stored = new SwapBodyDbStore().loadAll();
        assertEquals(1, stored.size());
        assertEquals(Integer.valueOf(12), stored.get(0).getOrder());
        assertEquals("dented", stored.get(0).getNote());
        assertEquals(3, stored.get(0).getStatus());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aDamagePhotoTakenFromTheEditScreenIsStored() throws Exception {
        Screens.installCamera();
        SwapBody body = new SwapBodyDbStore().insertBody(new SwapBody().setName("WB-1").setLabel("WB-1").setCount(1).setStatus(3));
        SwapBodyDamage dent = new SwapBodyDbStore().insertDamage(new SwapBodyDamage().setDate(body.getId()).setKind(2).setLevel(1)
                .setDescription("dent").setPhotos(new ArrayList<SwapBodyPhoto>()));
        SwapBodyOverviewActivity overview = openOverview();
        overview.presenter4.onEditSelected(R.id.swapbody_overview_action_edit);
        SwapBodyEditActivity edit = screens.open(SwapBodyEditActivity.class, shadowOf(overview).getNextStartedActivity());
        ((SwapBodyPresenterContract) edit.presenter).showError(0);
        PhotoActivity photo = photograph(edit);
        assertEquals("WB-1", text(photo, R.id.photo_header_txtDescription));
        assertEquals(1, photo.photoAdapter.getCount());
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());

        List<SwapBodyPhoto> stored = new SwapBodyDbStore().loadPhotos(dent.getId());
        assertEquals(1, stored.size());
        assertTrue(new File(stored.get(0).getPath()).exists());
        // the body, its damage and the damage's stored photo are saved again and sent
        Screens.command(edit);
        assertTrue(edit.isFinishing());
        String telegram = online.received("WBTRACKING").body;
        assertTrue(telegram, telegram.contains("DMG|2|1|dent") && telegram.contains("IMG|"));
    }

    @Test
    public void aStoredDamageDeletedOnTheLoadScreenIsGoneFromTheStore() throws InterruptedException {
        SwapBody body = new SwapBodyDbStore().insertBody(new SwapBody().setName("WB-1").setLabel("WB-1").setCount(1).setStatus(3));
        new SwapBodyDbStore().insertDamage(new SwapBodyDamage().setDate(body.getId()).setKind(2).setLevel(1)
                .setDescription("dent").setPhotos(new ArrayList<SwapBodyPhoto>()));
        SwapBodyOverviewActivity overview = openOverview();
        overview.presenter4.onEditSelected(R.id.swapbody_overview_action_load);
        SwapbodyLoadActivity load = screens.open(SwapbodyLoadActivity.class, shadowOf(overview).getNextStartedActivity());
        // the damage row's menu: delete
        new DamageActionListener(load, 0).onResult(R.id.swapbody_damage_action_delete, null);
        Screens.command(load);
        assertTrue(load.isFinishing());
        assertEquals(0, new SwapBodyDbStore().loadDamages(body).size());
    }

    /** Takes one picture on the damage photo screen that the screen opened, and hands it back. */
    private PhotoActivity photograph(Activity screen) throws Exception {
        Intent photos = shadowOf(screen).getNextStartedActivity();
        PhotoActivity photo = screens.open(PhotoActivity.class, photos);
        Screens.takePicture(photo);
        Screens.command(photo);
        shadowOf(screen).receiveResult(photos, Activity.RESULT_OK, Screens.parceled(shadowOf(photo).getResultIntent()));
        Screens.idle();
        return photo;
    }

    @Test
    public void theCustomerAddressEnteredForALoadComesBackToTheLoadScreen() throws Exception {
        SwapBodyOverviewActivity overview = openOverview();
        overview.findViewById(R.id.layout_truck).performClick();
        SwapbodyLoadActivity load = screens.open(SwapbodyLoadActivity.class, shadowOf(overview).getNextStartedActivity());
        ((SwapBodyPresenterContract2) load.presenter).onActionSelected(R.id.swapbody_customer_action_edit);
        Intent address = shadowOf(load).getNextStartedActivity();
        SwapBodyCustomerActivity customer = screens.open(SwapBodyCustomerActivity.class, address);

        ((EditText) customer.findViewById(R.id.customer_name_input)).setText("Bakery");
        ((EditText) customer.findViewById(R.id.customer_street_input)).setText("Main St 5");
        ((EditText) customer.findViewById(R.id.customer_zip_input)).setText("12345");
        ((EditText) customer.findViewById(R.id.customer_city_input)).setText("Town");
        Screens.command(customer);
        assertEquals(Activity.RESULT_OK, shadowOf(customer).getResultCode());

        shadowOf(load).receiveResult(address, Activity.RESULT_OK, Screens.parceled(shadowOf(customer).getResultIntent()));
        assertEquals("Bakery", text(load, R.id.txt_customer_name));
        assertEquals("Town", text(load, R.id.txt_customer_city));

        load.findViewById(R.id.btn_customer).performClick();
        EditText id = (EditText) load.findViewById(R.id.editTxt_id);
        id.setText("WB7");
        id.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Screens.idle();
        // a damage, photographed from its row's menu
        Screens.installCamera();
        load.findViewById(R.id.btn_add_damage).performClick();
        Intent damage = shadowOf(load).getNextStartedActivity();
        DamageAssignmentActivity damageScreen = screens.open(DamageAssignmentActivity.class, damage);
        DamageAssignmentActivityTest.pickTwiceAndRemark(damageScreen);
        shadowOf(load).receiveResult(damage, Activity.RESULT_OK, Screens.parceled(shadowOf(damageScreen).getResultIntent()));
        ((SwapBodyPresenterContract2) load.presenter).showError(0);
        photograph(load);
        Screens.command(load);
        assertTrue(load.isFinishing());
        String telegram = online.received("WBTRACKING").body;
        assertTrue(telegram, telegram.contains("ADDR|Bakery||Main St 5||") && telegram.contains("|12345|Town|"));
        assertTrue(telegram, telegram.contains("DMG|202|102|dent") && telegram.contains("IMG|"));
    }
}
