/*
 * Activity for the loading-equipment delivery step; it builds its presenter from intent extras and
 * shows rows through an expandable adapter. Row events come back through GroupClickForwarder and
 * ChildClickForwarder, which read this activity's adapter and presenter fields. The presenter gets
 * the order status ids, the equipment type and a route repository built on the shared store and
 * API holders. Two view callbacks are handled here: one opens the delivery loading screen for a
 * result, and one warns that a scanned order is outside the current context.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;

public class LoadingEquipmentActivity extends LoadingEquipmentSummaryActivity {
    @Override
    protected LoadingEquipmentView createPresenter(Bundle activityInstanceState) {
        return this.createBasePresenter(activityInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.setTitleAndSubtitleRes(R.string.loading_equipment_process_title, R.string.loading_equipment_process_delivery_title);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Only the first initViews call creates and attaches an adapter; later calls keep the
        // existing one.
        if (this.adapter == null) {
            this.adapter = new SummaryDeliveryListAdapter(this.getContext(), new GroupClickForwarder(this), new ChildClickForwarder(this));
            this.listView.setAdapter(this.adapter);
        }
    }

    protected LoadingEquipmentView createBasePresenter(Bundle activityInstanceState) {
        // getExtras must be non-null. A missing preselectedOrderId reads as 0, and a missing
        // orderStatusIds array reaches toLongList as null.
        String equipmentType = this.getIntent().getExtras().getString("loadingEquipmentType");
        this.preselectedOrderId = this.getIntent().getExtras().getLong("preselectedOrderId");
        this.orderStatusIds = PrimitiveListUtils.toLongList(this.getIntent().getExtras().getLongArray("orderStatusIds"));
        LoadingEquipmentPresenter presenter = new LoadingEquipmentPresenter(this, DataProviderLocator.Instance.getDataProvider(), this.orderStatusIds, equipmentType, new SwapActionsProvider(), new GlobalTaskProvider(), new DefaultTaskProvider(), new OfflineRouteRepository(
                                                                                    StoreHolder2.Instance.getStore(),
                                                                                    ConfigHolder2.Instance.getApi()));
        return presenter;
    }

    @Override
    public void showProgress() {
        // Request code 1 identifies this launch when the started screen returns a result.
        this.launchIntentForResult(new Intent(this.getContext(), DeliveryLoadingEquipmentActivity.class), 1);
    }

    @Override
    public void showTitle(String orderNumber) {
        this.showMessageDialog(this.getString(R.string.loading_equipment_scan_pickup_order_not_in_context, orderNumber), null, new ScanResultCallback());
    }
}
