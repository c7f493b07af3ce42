/*
 * Order preview screen for avis. It builds an OrderActionDelegate from the stop id in the intent,
 * the shared store and API, and the first registered ActionDispatcher. It also opens the phone
 * avis screen for a given stop and order.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import kam.android.ids.R;

public class OrderAvisActivity extends StopPreviewActivity {
    @Override
    protected NavigationPresenter createPresenter(Bundle delegate) { return buildPresenter(delegate); }

    @Override
    protected ItemListAdapter newAdapter() { return new ItemListAdapter(this, new RowViewTypeAdapter()); }

    @Override
    protected StopPreviewView2 buildPresenter(Bundle delegate) {
        // The launching intent must carry extras, otherwise getExtras returns null and this
        // throws; a missing stopId reads as 0.
        long stopId = getIntent().getExtras().getLong("stopId");
        OrderDetailsBuilder contentBuilderFactory = new OrderDetailsBuilder();
        contentBuilderFactory.setHeaderInfo(new RouteActionsProvider()).setFooterInfo(new ActionListBuilder()).setDetailInfo(new PackageActionProvider());

        // Only the first registered dispatcher is used, and null is passed on when none is
        // registered.
        ActionDispatcher actionDispatcher = PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).isEmpty() ? null :
                PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).get(0);
        return new OrderActionDelegate(this, stopId, new OrderServiceImpl(StoreHolder2.Instance
                .getStore(), ConfigHolder2.Instance
                .getApi()), contentBuilderFactory, new GlobalTaskProvider(), new DefaultTaskProvider(), DataProviderLocator.Instance

                .getDataProvider(), actionDispatcher);
    }

    public void openStopOrder(long stopId, long orderId) {
        Intent intent = new Intent(getContext(), PhoneAvisActivity.class);
        intent.putExtra("stopId", stopId);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    /**
     * Shows the phone-avis-finished toast; OrderSentListener calls this after a successful send.
     */
    public void getActionState() { showToast(getString(R.string.phone_avis_finished)); }
}
