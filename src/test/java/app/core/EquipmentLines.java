package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;

import kam.android.ids.R;

/**
 * The rows the loading equipment screens work on: an order status with one loading equipment line
 * ("EP", as the route repository adds it), on a stop being closed or handed straight to a count
 * screen in the store the list screens' presenter creates; and the count that those screens share.
 */
final class EquipmentLines {

    /** The stop being closed, its order status and the status's line. */
    record OnStop(long stopId, long orderStatusId, long lineId) {
    }

    private EquipmentLines() {
    }

    /**
     * A stop in process with one order (order code O-1, with the given attributes such as LM_
     * terms) whose status has the given type (1 a delivery, 2 a pickup) and status code, and a line
     * of it; the closure's stops are loaded.
     */
    static OnStop onStop(int type, String statusCode, String... terms) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        StopEntity stop = new StopEntity();
        stop.setStatus(1);
        long stopId = session.getStopDao().insert(stop);
        Order order = new Order();
        order.setStartMillis(stopId);
        order.setPriority(1);
        order.setTitle("O-1");
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setTicketId(session.getOrderDao().insert(order));
        for (String term : terms) {
            ReportEntry attribute = new ReportEntry();
            attribute.setValue(term); // the key, as the import stores it (EntityMapper.toReportEntry: the token)
            attribute.setTimestamp(orderStatus.getTicketId());
            session.getAttributeDao().insert(attribute);
        }
        orderStatus.setTitle("O-1");
        orderStatus.setSeatCount(type);
        orderStatus.setCompletedFlag(statusCode);
        long orderStatusId = session.getOrderStatusDao().insert(orderStatus);
        long lineId = new DefaultRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi())
                .addStatus(orderStatusId, "EP");
        StopDataHolder.INSTANCE.loadStops(Collections.singletonList(stopId));
        return new OnStop(stopId, orderStatusId, lineId);
    }

    /**
     * A second line (type FP) of the order status, counted before: 2 pieces out of the truck, 1
     * into it and 1 not changed for a reason ("4").
     */
    static void countedLine(long orderStatusId) {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        Settings2 line = session.getLoadingEquipmentStatusDao().load(
                new DefaultRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi())
                        .addStatus(orderStatusId, "FP"));
        line.setOutOfTheTruck(2);
        line.setIntoTheTruck(1);
        session.getLoadingEquipmentStatusDao().update(line);
        session.getLoadingEquipmentStatusDeviationDao().insert(
                new LoadingEquipmentStatusDeviation(null, line.getId(), orderStatusId, 1, "4", null));
    }

    /**
     * The closure's list row of a line type as it shows the pieces: out of the truck, into the
     * truck and not changed.
     */
    static String row(LoadingEquipmentFragment2 list, String type) {
        for (int i = 0; i < list.adapter.getCount(); i++) {
            if (type.equals(list.adapter.getItemAt(i).getLabel())) {
                View row = list.adapter.getView(i, null, list.listView);
                return text(row, R.id.loading_equipment_closure_listitem_txtOutOfTheTruck) + "|"
                        + text(row, R.id.loading_equipment_closure_listitem_txtIntoTheTruck) + "|"
                        + text(row, R.id.loading_equipment_closure_listitem_txtNotChanged);
            }
        }
        return null;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    /**
     * A new line of an order status (order code O-1), selected in the store that the route
     * repository creates and set as the service, as the list screens hand it to a count screen.
     */
    static long handedOn() {
        SchemaSession session = DaoManager.INSTANCE.getDaoSession();
        Order order = new Order();
        order.setTitle("O-1");
        OrderStatus orderStatus = new OrderStatus();
        orderStatus.setTicketId(session.getOrderDao().insert(order));
        long orderStatusId = session.getOrderStatusDao().insert(orderStatus);
        DefaultRouteRepository routes = new DefaultRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi());
        long lineId = routes.addStatus(orderStatusId, "EP");
        DataStore store = routes.createDataStore();
        store.deleteRecord(lineId);
        ContextHolder2.Instance.setService(store);
        return lineId;
    }

    /**
     * Counts one piece out of and one into the truck with the buttons; the command writes the line
     * back and the screen finishes.
     */
    static void countOneOutAndOneIn(LoadingEquipmentBaseActivity activity, long lineId) throws InterruptedException {
        EditText out = activity.findViewById(R.id.loading_equipment_process_txtOutOfTheTruck);
        EditText into = activity.findViewById(R.id.loading_equipment_process_txtIntoTheTruck);
        Settle.until(() -> "0".equals(into.getText().toString()));
        activity.findViewById(R.id.loading_equipment_process_btnOutOfTheTruckAdd).performClick();
        Settle.until(() -> "1".equals(out.getText().toString()));
        activity.findViewById(R.id.loading_equipment_process_btnIntoTheTruckAdd).performClick();
        Settle.until(() -> "1".equals(into.getText().toString()));
        activity.onCommand(null);
        Settle.until(activity::isFinishing);

        Settings2 line = DaoManager.INSTANCE.getDaoSession().getLoadingEquipmentStatusDao().load(lineId);
        assertEquals(1, line.getOutOfTheTruck());
        assertEquals(1, line.getIntoTheTruck());
        assertTrue(activity.isFinishing());
    }
}
