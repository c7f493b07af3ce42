/*
 * Pickup variant of the loading-equipment screen. It builds a LoadingEquipmentPresenter3 backed by
 * a ReturnLoader, sets the pickup subtitle each time the screen resumes, and bolds the into-truck
 * caption once the base class has bound its views.
 */
package app.core;

import kam.android.ids.R;
import android.graphics.Typeface;
import android.os.Bundle;

public class PickupLoadingEquipmentActivity extends LoadingEquipmentBaseActivity {

    /**
     * The base class calls this to obtain its presenter; the work is done in buildPickupPresenter.
     */
    @Override
    protected ScanActivityView createPresenter(Bundle savedInstanceState) {
        return buildPickupPresenter(savedInstanceState);
    }

    public PickupLoadingEquipmentActivity() {
        // The receiver id handed to the base class is this class's fully qualified name.
        super(PickupLoadingEquipmentActivity.class.getName());
    }

    @Override
    protected void onResume() {
        // super.onResume runs first so the base class re-attaches the row listeners before the
        // titles are set.
        super.onResume();

        setTitleAndSubtitleRes(R.string.loading_equipment_process_title,
                               R.string.loading_equipment_process_pickup_title);
    }

    /**
     * Same presenter type and loader (a ReturnLoader) as delivery.
     */
    protected ScanActivityView buildPickupPresenter(Bundle savedInstanceState) {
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

        // This must follow super.initViews, which is where intoTruckCaption is assigned; before
        // that call the field is null.
        intoTruckCaption.setTypeface(null, Typeface.BOLD);
    }
}
