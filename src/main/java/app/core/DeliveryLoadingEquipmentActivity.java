/*
 * Delivery variant of the loading-equipment screen. It builds a LoadingEquipmentPresenter3 backed
 * by a ReturnLoader, sets the delivery subtitle each time the screen resumes, and bolds the
 * out-of-truck caption once the base class has bound its views.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.Typeface;
import android.os.Bundle;

public class DeliveryLoadingEquipmentActivity extends LoadingEquipmentBaseActivity {

    /**
     * The base class calls this to obtain its presenter; the work is done in
     * buildDeliveryPresenter.
     */
    @Override
    protected ScanActivityView createPresenter(Bundle savedInstanceState) {
        return buildDeliveryPresenter(savedInstanceState);
    }

    public DeliveryLoadingEquipmentActivity() {
        // The receiver id handed to the base class is this class's fully qualified name.
        super(DeliveryLoadingEquipmentActivity.class.getName());
    }

    @Override
    protected void onResume() {
        // super.onResume runs first so the base class re-attaches the row listeners before the
        // titles are set.
        super.onResume();

        setTitleAndSubtitleRes(R.string.loading_equipment_process_title,
                               R.string.loading_equipment_process_delivery_title);
    }

    /**
     * Same presenter type and loader (a ReturnLoader) as pickup.
     */
    protected ScanActivityView buildDeliveryPresenter(Bundle savedInstanceState) {
        // Constructor arguments in order: this activity as view, the data provider, the two
        // scheduler providers, then the loader built from the store, API and service holders.
        return new LoadingEquipmentPresenter3(this, DataProviderLocator.Instance.getDataProvider(),
                                              new GlobalTaskProvider(), new DefaultTaskProvider(),
                                              new ReturnLoader(StoreHolder2.Instance.getStore(),
                                                                     ConfigHolder2.Instance.getApi(),
                                                                     ContextHolder2.Instance.getService()));
    }

    @Override
    protected void initViews() {
        super.initViews();

        // This must follow super.initViews, which is where outOfTruckCaption is assigned; before
        // that call the field is null.
        outOfTruckCaption.setTypeface(null, Typeface.BOLD);
    }
}
