package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import kam.android.ids.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The terminal's loading list, as the dashboard opens it (MainNavigator.terminal): the stored
 * containers with a status come up as rows with their progress; tapping a row opens the
 * container's details; the order chosen for a scanned barcode opens that order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class TerminalActivityTest {

    @Rule
    public final Screens screens = new Screens();

    @Test
    public void theStoredContainersAreListedAndARowOpensItsDetails() throws InterruptedException {
        ReportFile container = new ReportFile();
        container.setId(7L);
        container.setName("C7");
        container.setCount(0);
        container.setPriority(1);
        DaoManager.INSTANCE.getDaoSession().getContainerDao().insert(container);
        ContainerStatus status = new ContainerStatus();
        status.setId(7L);
        status.setCreatedAt(7L);
        status.setTitle("2");
        status.setDeletedAt(1L);
        DaoManager.INSTANCE.getDaoSession().getContainerStatusDao().insert(status);

        TerminalActivity terminal = screens.open(TerminalActivity.class, MainNavigator.Instance.terminal(RuntimeEnvironment.getApplication()));

        assertEquals(1, terminal.adapter.getCount());
        assertEquals("0/1", ((TextView) terminal.findViewById(R.id.terminal_txtNumContainer)).getText().toString());
        ListView list = (ListView) terminal.findViewById(R.id.terminal_lstContainer);
        list.performItemClick(null, 0, terminal.adapter.getItemId(0));
        Intent details = shadowOf(terminal).getNextStartedActivity();
        assertEquals(OrderDetailActivity2.class.getName(), details.getComponent().getClassName());
        assertEquals(7L, details.getLongExtra("id", -1));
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
