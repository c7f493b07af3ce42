package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Delivery closure screen; its order status ids come from fragment arguments rather than from an
 * intent.
 */
public class LoadingEquipmentClosureActivity extends LoadingEquipmentFragment2 {
    @Override
    protected EquipmentLoadingPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    public LoadingEquipmentClosureActivity() {
        super(LoadingEquipmentClosureActivity.class.getName());
    }

    @Override protected int getLayoutResId() {
        return R.layout.loading_equipment_closure_layout;
    }

    protected EquipmentLoadingPresenter buildPresenter(Bundle savedInstanceState) {
        // Arguments must hold orderStatusIds. The same ids are passed on in openLoadingEquipment.
        orderStatusIds = PrimitiveListUtils.toLongList(getArguments().getLongArray("orderStatusIds"));
        return new EquipmentLoadingPresenter(this, orderStatusIds, DataProviderLocator.Instance.getDataProvider(),
              new SwapActionsProvider(),
              new DefaultRouteRepository(StoreHolder2.Instance.getStore(),
                      ConfigHolder2.Instance.getApi()), new GlobalTaskProvider(),
              new DefaultTaskProvider());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (adapter == null) {
            adapter = new DeliveryListAdapter(getContext(),
                  new DeliveryItemListener(this), new DeliveryFooterListener(this));

            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndSubtitleRes(
              R.string.loading_equipment_process_title,
              R.string.loading_equipment_process_delivery_title);
    }

    @Override
    public void showCountMessage(String type, long orderId) {
        final Intent intent =
              new Intent(getContext(), LoadingEquipmentActivity.class);
        // Extra keys match those read in LoadingEquipmentPickupActivity.buildPresenter.
        intent.putExtra("orderStatusIds",
              PrimitiveListUtils.toLongArray(orderStatusIds));
        intent.putExtra("preselectedOrderId", orderId);
        // The type extra is left out when null, so a reader of that key gets null.
        if (type != null)
            intent.putExtra("loadingEquipmentType", type);
        // Request code 0 here, while launchDeliveryActivity uses 1.
        launchIntentForResult(intent, 0);
    }

    @Override
    public void showContent() {
        launchIntentForResult(
              new Intent(getContext(), DeliveryLoadingEquipmentActivity.class), 1);
    }

    @Override
    public void showMessage(String barcode) {
        showMessageDialog(getString(R.string.loading_equipment_scan_pickup_order_not_in_context, barcode), null, new ScanResultCallback());
    }

}
