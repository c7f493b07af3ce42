/*
 * Status-selection screen for a batch of orders. The ids and the order type come from the
 * launching Intent's extras. createPresenter builds a RouteListPresenter around those ids, using a
 * status source, two task providers, a task data source and an order-status source.
 * createNavigationPresenter only delegates to createPresenter. Each of the three NotAllowedView
 * callbacks shows a dialog with the same title, a message for its reason and no result listener.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

public class OrderStatusActivity extends StatusSelectionActivity implements NotAllowedView {
    protected NavigationPresenter createNavigationPresenter(final Bundle savedInstanceState) {
        return this.createPresenter(savedInstanceState);
    }

    protected SelectionView2 createPresenter(final Bundle savedInstanceState) {
        // getExtras() returns null when the Intent carries no extras, so this line throws in that
        // case. A missing "ids" key gives null, which is passed on unchanged.
        final long[] ids = getIntent().getExtras().getLongArray("ids");
        final int type = getIntent().getExtras().getInt("orderType");

        // The same ids array goes to the adapter factory, the task data source and the
        // order-status source.
        final StatusSource source = AdapterFactory.create(this, 2, 2, ids);
        return new RouteListPresenter(this, source, new GlobalTaskProvider(), new DefaultTaskProvider(), new TaskDataSource(this, type, ids), new OrderStatusSource(this, type, ids));
    }

    @Override
    public void showStatusNotAllowed() {
        showTitledMessageDialog(getString(R.string.terminal_order_status_assignment_view_info_title_status_not_allowed),
                getString(R.string.terminal_order_status_assignment_view_info_content_status_not_allowed),
                (ResultListener) null, null);
    }

    @Override
    public void showPackageProcessingRequired() {
        showTitledMessageDialog(getString(R.string.terminal_order_status_assignment_view_info_title_status_not_allowed),
                getString(R.string.terminal_order_status_assignment_view_info_title_status_not_allowed_package_processing_required),
                (ResultListener) null, null);
    }

    @Override
    public void showMinHandledRequired() {
        showTitledMessageDialog(getString(R.string.terminal_order_status_assignment_view_info_title_status_not_allowed),
                getString(R.string.terminal_order_status_assignment_view_info_title_status_not_allowed_min_handled_package_required),
                (ResultListener) null, null);
    }
}
