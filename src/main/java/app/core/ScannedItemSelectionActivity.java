/*
 * Screen that lists the scanned orders for a barcode and lets the user pick one. initViews wires a
 * ScannedItemAdapter and an ItemClickListener to the list, and providePresenter builds an
 * OrderSelectionPresenter from the launch extras. The presenter fills the screen through
 * setBarcode and setItems, and a row tap goes back to it through the listener.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ScannedItemSelectionActivity extends BaseActivity2 {

    private TextView barcodeText;

    ScannedItemAdapter adapter;

    public ScannedItemSelectionActivity() {
        super(ScannedItemSelectionActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle state) {
        // The presenter is built from the intent extras; the saved state passed in is not used.
        return providePresenter(state);
    }

    @Override
    public void initViews() {
        TextView titleText = (TextView) findViewById(R.id.
                scanned_item_selection_txtItem);
        titleText.setText(R.string.scanned_order_selection_order);
        this.barcodeText = (TextView) findViewById(R.id.
                scanned_item_selection_txtBarcode);
        // initViews has to run before setBarcode or setItems, because both use the views and the
        // adapter created here.
        this.adapter = new ScannedItemAdapter(getContext());
        ListView itemList = (ListView) findViewById(R.id.
                scanned_item_selection_cntItemList);
        itemList.setAdapter(this.adapter);
        itemList.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.scanned_item_selection_layout;
    }

    protected OrderSelectionPresenter providePresenter(Bundle state) {
        return new OrderSelectionPresenter(this,
                getIntent().getExtras(),
                new OrderDetailLoader(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    public void setBarcode(String barcode) {
        this.barcodeText.setText(barcode);
    }

    /**
     * Passes the list to the adapter, which refreshes the ListView.
     */
    public void setItems(List<ScannedItem> order) {
        adapter.setItems(order);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }
}
