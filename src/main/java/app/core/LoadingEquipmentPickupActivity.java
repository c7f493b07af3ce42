/*
 * Pickup variant of the summary screen. Its LoadingEquipmentPresenter is built from the intent's
 * type, preselected order and order status ids, and its pickup adapter sends group and child
 * callbacks to that presenter. The presenter's showProgress request opens the pickup screen, and
 * showTitle shows the delivery order-not-in-context message.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;

public class LoadingEquipmentPickupActivity extends LoadingEquipmentSummaryActivity {
    @Override
    protected LoadingEquipmentView createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    @Override public void onResume() {
        super.onResume();
        setTitleAndSubtitleRes(
              R.string.loading_equipment_process_title,
              R.string.loading_equipment_process_pickup_title);
    }

    @Override protected void initViews() {
        super.initViews();
        // The adapter is created and attached only the first time; a later initViews keeps the
        // existing one.
        if (adapter == null) {
            adapter = new LoadingEquipmentSummaryPickupAdapter(getContext(),
                  new PickupListListener(this), new PickupGroupListener(this));
            listView.setAdapter(adapter);
        }
    }

    protected LoadingEquipmentView buildPresenter(Bundle savedInstanceState) {
        String loadingEquipmentType =
              getIntent().getExtras().getString("loadingEquipmentType");
        // Defaults to 0 when the extra is missing, and the summary screen treats 0 as no
        // preselection because it checks for a value above 0.
        preselectedOrderId =getIntent().getExtras().getLong("preselectedOrderId");
        orderStatusIds = PrimitiveListUtils.toLongList(getIntent().getExtras().getLongArray("orderStatusIds"));
        return new LoadingEquipmentPresenter(this, DataProviderLocator.Instance.getDataProvider(), orderStatusIds,loadingEquipmentType,
              new AlternateActionsProvider(), new GlobalTaskProvider(),
                    new DefaultTaskProvider(), new OnlineRouteRepository(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()));
    }

    /** The presenter asks for the pickup screen as showProgress once the equipment is saved. */
    @Override
    public void showProgress() {
        launchPickupActivity();
    }

    public void launchPickupActivity() {
        // Request code 1 brings the result back to the summary's onActivityResult, which calls the
        // presenter's showProgress whatever the result code is.
        launchIntentForResult(
              new Intent(getContext(), PickupLoadingEquipmentActivity.class), 1);
    }

    @Override
    public void showTitle(String title) {
        showMessageDialog(
              getString(R.string.loading_equipment_scan_delivery_order_not_in_context, title),
              null, new ScanResultCallback());
    }
}
