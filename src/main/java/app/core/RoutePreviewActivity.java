package app.core;

import android.os.Bundle;

/**
 * The route preview: the stops of the route, worked on by StopListPresenter.
 */
public class RoutePreviewActivity extends BaseRouteActivity {

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    @Override
    protected RouteListAdapter newAdapter() {
        return new RouteListAdapter(this, new DefaultRouteItemFactory());
    }

    /**
     * Built as RouteAvisActivity builds its presenter, on the first registered ActionDispatcher.
     */
    @Override
    protected RouteListView buildPresenter(Bundle savedInstanceState) {
        ActionDispatcher actionDispatcher = PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).isEmpty() ? null :
                PluginRegistry.INSTANCE.getInstances(ActionDispatcher.class).get(0);
        return new StopListPresenter(this, new ItemStore2(StoreHolder2.Instance.getStore(), ConfigHolder2.Instance.getApi()),
                new GlobalTaskProvider(), new DefaultTaskProvider(), DataProviderLocator.Instance.getDataProvider(), actionDispatcher);
    }
}
