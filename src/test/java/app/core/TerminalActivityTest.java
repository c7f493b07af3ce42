package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kam.android.ids.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The terminal's loading list, as the dashboard opens it (MainNavigator.terminal): the stored
 * containers with a status come up as rows with their progress; tapping a row opens the
 * container's details. Imported containers (change indicator 1) with begun stops are drawn,
 * pass the type filter and the search, and two selected ones are offered the release; the order
 * chosen for a scanned barcode opens that order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalActivityTest {

    @Rule
    public final Screens screens = new Screens();

    /** A container as the import stores it (type 0, change indicator 1) with its status. */
    private static void container(long id) {
        ReportFile container = new ReportFile();
        container.setId(id);
        container.setName("C" + id);
        container.setCount(0);
        container.setPriority(1);
        DaoManager.INSTANCE.getDaoSession().getContainerDao().insert(container);
        ContainerStatus status = new ContainerStatus();
        status.setId(id);
        status.setCreatedAt(id);
        status.setTitle("2");
        status.setDeletedAt(1L);
        DaoManager.INSTANCE.getDaoSession().getContainerStatusDao().insert(status);
    }

    @Test
    public void theStoredContainersAreListedAndARowOpensItsDetails() throws InterruptedException {
        container(7L);

        TerminalActivity terminal = screens.open(TerminalActivity.class, MainNavigator.Instance.terminal(RuntimeEnvironment.getApplication()));

        assertEquals(1, terminal.adapter.getCount());
        assertEquals("0/1", ((TextView) terminal.findViewById(R.id.terminal_txtNumContainer)).getText().toString());
        ListView list = (ListView) terminal.findViewById(R.id.terminal_lstContainer);
        list.performItemClick(null, 0, terminal.adapter.getItemId(0));
        Intent details = shadowOf(terminal).getNextStartedActivity();
        assertEquals(OrderDetailActivity2.class.getName(), details.getComponent().getClassName());
        assertEquals(7L, details.getLongExtra("id", -1));
    }

    @Test
    public void importedContainersWithBegunStopsAreDrawnAndTwoSelectedOfferTheRelease() throws InterruptedException {
        for (long id = 1; id <= 3; id++) {
            container(id);
        }
        for (long id = 1; id <= 2; id++) {
            TourRows.begunStop(id, "S-" + id);
        }

        TerminalActivity terminal = screens.open(TerminalActivity.class, MainNavigator.Instance.terminal(RuntimeEnvironment.getApplication()));

        ListView list = (ListView) terminal.findViewById(R.id.terminal_lstContainer);
        assertEquals(3, terminal.adapter.getCount());
        for (int i = 0; i < 3; i++) {
            terminal.adapter.getView(i, null, list);
        }
        terminal.saveFilters(2, 1, 1);
        new SearchQueryListener4(terminal).applyQuery("C");
        Screens.idle();
        assertEquals(3, terminal.adapter.getCount());
        terminal.adapter.setSelectionIds(0, Arrays.asList(1L, 2L));
        terminal.finish2();
        Screens.idle();
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView actions = menu.findViewById(R.id.context_menu_lstEntries);
        List<Integer> offered = new ArrayList<>();
        for (int i = 0; i < actions.getAdapter().getCount(); i++) {
            offered.add(((ChoiceItem) actions.getAdapter().getItem(i)).getValue());
        }
        assertTrue(offered.contains(R.id.action_container_request_release));
    }

    /**
     * The order chosen for a scanned barcode (the order selection's answer, request code 2) opens
     * that order's details: its id under "id", as the detail reads it.
     */
    @Test
    public void theOrderChosenForABarcodeOpensThatOrdersDetails() throws InterruptedException {
        TourRows.stop();
        long orderId = TourRows.order(TourRows.stop()).getRowId().longValue();
        Reservation status = new Reservation().setLocale("O-1").setPriority(1).setInfantCount(1);
        status.setCreatedAt(orderId);
        new OrderRepository().saveOrderStatus(status);
        TerminalActivity terminal = screens.open(TerminalActivity.class, MainNavigator.Instance.terminal(RuntimeEnvironment.getApplication()));

        terminal.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("id", orderId).putExtra("barcode", "O-1"));
        Settle.until(() -> shadowOf(terminal).peekNextStartedActivity() != null);

        Intent details = shadowOf(terminal).getNextStartedActivity();
        assertEquals(OrderDetailActivity2.class.getName(), details.getComponent().getClassName());
        assertEquals(orderId, details.getLongExtra("id", -1));
    }
}
