/*
 * Presenter view for the redispatch screen, with an order list, a vehicle spinner and an action
 * bar item. onHide looks up the views and creates the adapters. showOrders, setVehicles, sendEvent
 * and getSelectedVehicle use those fields, so onHide must have run before any of them is called.
 */
package app.core;

import kam.android.ids.R;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class RedispatchView extends ViewPresenter<RedispatchActivity> {
    private TextView selectionText;
    private StopListAdapter2 orderListAdapter;
    private ArrayAdapter<String> vehicleAdapter;

    private Spinner vehicleSpinner;
    private ActionBarItem presenter3;

    public RedispatchView(RedispatchActivity hostPresenter) {
        super(hostPresenter);
    }

    @Override
    public void onHide() {
        selectionText = (TextView) findView(R.id.redispatch_txtVehicleSelection);

        orderListAdapter = new StopListAdapter2(getContext());
        ListView listView = (ListView) findView(R.id.redispatch_cntOrderList);
        listView.setAdapter(orderListAdapter);

        vehicleAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, new ArrayList<String>());
        vehicleSpinner = (Spinner) findView(R.id.redispatch_spnVehicle);
        vehicleSpinner.setAdapter(vehicleAdapter);

        presenter3 = ActionBarItem.create(this);
    }

    @Override
    public void onShow() { }

    @Override
    public int getId() {
        return R.layout.redispatch_layout;
    }

    public void showOrders(List<OrderItem> orders) {
        // The order count is both the plural quantity and the format argument; for example, 3
        // orders pick the plural form and insert 3.
        selectionText.setText(getResources3().getQuantityString(R.plurals.redispatch_vehicle_selection, orders.size(), orders.size()));
        orderListAdapter.setItems(orders);
    }

    public void sendEvent(ButtonConfig event) {
        presenter3.bind(event);
    }

    public void setVehicles(List<String> trucks) {
        // Replaces the whole list; the ArrayAdapter notifies the spinner of the change itself.
        vehicleAdapter.clear();
        vehicleAdapter.addAll(trucks);
    }

    public String getSelectedVehicle() {
        // Returns null when the spinner has no selection, for example after an empty vehicle list.
        return (String) vehicleSpinner.getSelectedItem();
    }
}
