/*
 * Fragment screen for the delivery side of loading equipment. It is built on
 * LoadingEquipmentFragment2, with an EquipmentLoadingPresenter created for the order status ids in
 * its arguments. Items appear in a DeliveryListAdapter whose row-menu and data-change callbacks go
 * back to the presenter. The screen carries out the presenter's navigation requests:
 * showCountMessage opens LoadingEquipmentActivity for a type and order with request 0, showContent
 * opens the delivery screen with request 1, and showMessage shows the order-not-in-context
 * message.
 */
package app.core;

import kam.android.ids.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
        // The arguments must carry a long array under "orderStatusIds". It is kept on the screen
        // so that openLoadingEquipment can pass the same ids on.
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
        // The adapter is created only once and is kept when the view is rebuilt; each new list
        // view is attached to the same adapter.
        if (adapter == null) {
            adapter = new DeliveryListAdapter(getContext(),
                  new DeliveryItemListener(this), new DeliveryFooterListener(this));
        }
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        postMessageWithCode(
              R.string.loading_equipment_process_title,
              R.string.loading_equipment_process_delivery_title);
    }

    public void openLoadingEquipment(String type, long orderId) {
        final Intent intent =
              new Intent(getContext(), LoadingEquipmentActivity.class);
        intent.putExtra("orderStatusIds",
              PrimitiveListUtils.toLongArray(orderStatusIds));
        intent.putExtra("preselectedOrderId", orderId);
        // The type extra is left out when the type is null rather than being stored as null.
        if (type != null)
            intent.putExtra("loadingEquipmentType", type);
        launchIntentForResult(intent, 0);
    }

    public void launchDeliveryActivity() {
        launchIntentForResult(
              new Intent(getContext(), DeliveryLoadingEquipmentActivity.class), 1);
    }

    public void showErrorMessage(String barcode) {
        showDialogWithTitle(getString(R.string.loading_equipment_scan_pickup_order_not_in_context, barcode), null, new ScanResultCallback());
    }

    // The presenter's view names (StopDetailView3): the loading equipment of a type, the delivery
    // screen once an item is chosen, the order-not-in-context message.

    @Override
    public void showCountMessage(String type, long orderId) {
        openLoadingEquipment(type, orderId);
    }

    @Override
    public void showContent() {
        launchDeliveryActivity();
    }

    @Override
    public void showMessage(String barcode) {
        showErrorMessage(barcode);
    }
}
