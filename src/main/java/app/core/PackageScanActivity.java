/*
 * Screen that builds its presenter from a scanned package passed in the launching intent. Only on
 * a fresh start is the SelectionState read from the scanned_package_data extra; after a restore it
 * stays null. The presenter is a StopActionsHandler wired with header, footer and detail action
 * providers, a PageStore over the shared store and API, and the first registered ActionDispatcher
 * plugin, or null if none is registered.
 */
package app.core;

import android.os.Bundle;

public class PackageScanActivity extends StopProcessActivity {

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return applyEnterTransition(savedInstanceState);
    }

    @Override
    protected StopContentView applyEnterTransition(Bundle savedInstanceState) {
        SelectionState item = null;
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.containsKey("scanned_package_data")) {
                item = bundle.getParcelable("scanned_package_data");
            }
        }
        OrderDetailsBuilder detailsBuilder = new OrderDetailsBuilder();
        detailsBuilder.setHeaderInfo(new RouteActionsProvider()).setFooterInfo(new OrderActionProvider()).setDetailInfo(new PackageActionProvider());
        ActionDispatcher actionDispatcher = PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).isEmpty() ? null : PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).get(0);
        return new StopActionsHandler(this, new PageStore(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()), detailsBuilder, new GlobalTaskProvider(), new DefaultTaskProvider(), DataProviderLocator.Instance.getDataProvider(), actionDispatcher, item);
    }

    @Override
    protected ItemListAdapter getActionState() {
        return new ItemListAdapter( this, new RowViewTypeAdapter());
    }
}
