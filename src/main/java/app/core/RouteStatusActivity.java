/*
 * Screen for choosing a status for a set of orders. It reads the order ids and order type from the
 * starting intent and builds a RouteStatusPresenter from them. It then shows the toast and message
 * dialogs that the presenter asks for when a status is delayed or cannot be applied.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

public class RouteStatusActivity extends StatusSelectionActivity implements RouteStatusView {
    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return buildPresenter(savedInstanceState);
    }

    protected SelectionView2 buildPresenter(Bundle savedInstanceState) {
        // The starting intent must carry extras holding "ids" and "orderType"; getExtras returns
        // null when it has none.
        long[] ids = getIntent().getExtras().getLongArray("ids");
        int orderType = getIntent().getExtras().getInt("orderType");
        // The same ids and order type go to the adapter and to both data sources, so all of them
        // work on one set of orders.
        return new RouteStatusPresenter(this, AdapterFactory.create(this, 2, 2, ids), new GlobalTaskProvider(), new DefaultTaskProvider(), new TaskDataSource(this, orderType, ids), new OrderStatusSource(this, orderType, ids));
    }

    @Override
    public void showWaitingPeriod() {
        showToast(getString(R.string.waiting_period_toast_status_set));
    }

    @Override
    public void showOrderNotUpdated() {
        // The three failure dialogs share one title and pass null for both trailing arguments.
        showTitledMessageDialog(getString(R.string.status_selection_order_title), getString(R.string.stop_processing_could_not_apply_order_status), null, null);
    }

    @Override
    public void showNotAllPackagesProcessed() {
        showTitledMessageDialog(getString(R.string.status_selection_order_title), getString(R.string.stop_processing_could_not_apply_order_status_not_all_packages_processed), null, null);
    }

    @Override
    public void showNoPackageHandled() {
        showTitledMessageDialog(getString(R.string.status_selection_order_title), getString(R.string.stop_processing_could_not_apply_order_status_no_package_handled), null, null);
    }
}
