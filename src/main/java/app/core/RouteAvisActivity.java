/*
 * Route list screen for avis that implements AvisView. It builds an AvisPresenter over an item
 * store created from the shared store and API, and it lists stops with StopListViewTypeFactory
 * rows. The presenter calls back into this screen to open a stop in PhoneAvisActivity or to show a
 * toast that an avis finished.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import kam.android.ids.R;

public class RouteAvisActivity extends BaseRouteActivity implements AvisView {
    @Override
    protected NavigationPresenter createPresenter(Bundle delegate) { return buildPresenter(delegate); }

    @Override
    protected RouteListAdapter newAdapter() { return new RouteListAdapter(this, new StopListViewTypeFactory()); }

    @Override
    protected RouteListView buildPresenter(Bundle delegate) {
        GlobalTaskProvider globalTaskProvider = new GlobalTaskProvider();
        DefaultTaskProvider defaultTaskProvider = new DefaultTaskProvider();
        // Only the first registered dispatcher is used, and null is passed on when none is
        // registered.
        ActionDispatcher actionDispatcher = PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).isEmpty() ? null :
                PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).get(0);
        return new AvisPresenter(this, new ItemStore2(StoreHolder2.Instance
                .getStore(), ConfigHolder2.Instance
                .getApi()), globalTaskProvider, defaultTaskProvider, DataProviderLocator.Instance

                .getDataProvider(), actionDispatcher);
    }

    @Override
    public void onAvisFinished() { showToast(getString(R.string.phone_avis_finished)); }

    @Override
    public void openStop(long routedId) {
        Intent intent = new Intent(getContext(), PhoneAvisActivity.class);
        // The route id is sent under the stopId key, and unlike OrderAvisActivity.openStopOrder no
        // orderId extra is added.
        intent.putExtra("stopId", routedId);
        startActivity(intent);
    }
}
