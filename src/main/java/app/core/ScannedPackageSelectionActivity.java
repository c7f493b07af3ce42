/*
 * Screen that lists the packages found for a scanned barcode and lets the user pick one. It shares
 * the item selection layout but uses a ScannedPackageAdapter and a PackageClickListener.
 * applyEnterTransition builds a PackageSelectionPresenter from the launch extras. The presenter
 * sets the barcode, its subscriber passes the loaded rows to setPackages, and a tap goes back to
 * the presenter, which finishes the screen with the choice.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

public class ScannedPackageSelectionActivity extends BaseActivity2 {

    private TextView barcodeText;

    ScannedPackageAdapter adapter;

    public ScannedPackageSelectionActivity() {
        super(ScannedPackageSelectionActivity.class.getName());
    }

    @Override
    protected NavigationPresenter createPresenter(Bundle state) {
        // applyEnterTransition builds the presenter from the intent extras and does not use the
        // saved state.
        return applyEnterTransition(state);
    }

    @Override
    public void initViews() {
        TextView titleText = (TextView) findViewById(R.id.
                scanned_item_selection_txtItem);
        // Of the header views, only this title string differs from the item selection screen.
        titleText.setText(R.string.scanned_package_selection_package);
        this.barcodeText = (TextView) findViewById(R.id.
                scanned_item_selection_txtBarcode);
        this.adapter = new ScannedPackageAdapter(getContext());
        ListView itemList = (ListView) findViewById(R.id.
                scanned_item_selection_cntItemList);
        itemList.setAdapter(this.adapter);
        itemList.setOnItemClickListener(new PackageClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.scanned_item_selection_layout;
    }

    protected PackageSelectionPresenter applyEnterTransition(Bundle state) {
        return new PackageSelectionPresenter(this,
                getIntent().getExtras(),
                new PackageDetailLoader(),
                new GlobalTaskProvider(),
                new DefaultTaskProvider());
    }

    public void setBarcode(String barcode) {
        this.barcodeText.setText(barcode);
    }

    /**
     * Called by PackageInfoSubscriber once loading completes; the adapter refreshes the list.
     */
    public void setPackages(List<ScannedPackage> order) {
        adapter.setItems(order);
    }

    @Override
    protected boolean isDrawerDisabled() {
        return true;
    }
}
