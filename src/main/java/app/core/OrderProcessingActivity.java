/*
 * Status assignment screen for a set of orders and their packages. It builds the presenter from
 * intent extras and turns presenter outcomes into message dialogs. Dialogs that need a follow-up
 * pass a callback, which calls back into the presenter once the dialog closes.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

import java.util.List;

public class OrderProcessingActivity extends StatusAssignmentActivity implements OrderProcessingView {

    @Override
    protected NavigationPresenter createPresenter(Bundle extras) {
        return createOrderPresenter(extras);
    }

    protected OrderProcessingPresenter createOrderPresenter(Bundle extras) {
        // The ids, order type and stop type come from the launching intent. The same ids feed the
        // status source and both package providers, so all of them work on one set of orders.
        long[] orderIds = getIntent().getExtras().getLongArray("ids");
        int type = getIntent().getExtras().getInt("orderType");
        int masterType = getIntent().getExtras().getInt("stopType");
        StatusSource provider = AdapterFactory.create(this, 2, 1, orderIds);
        // The AssignmentPresenter is returned as an OrderProcessingPresenter; the dialog callbacks
        // cast presenter to that type before calling it.
        return new AssignmentPresenter(this, provider, new GlobalTaskProvider(), new DefaultTaskProvider(),
                new PackageItemsProvider(this,type,orderIds),
                new PackageInfoProvider(this, masterType, orderIds));
     }

    @Override
    public void showFailure(Throwable t) {
       ((OrderProcessingPresenter)presenter).showFailure(t);
    }

    @Override
    public void showStatuses(List statuses) {
        super.showStatuses(statuses);
    }

    @Override
    public void showSubStatuses(List statuses) {
        super.showSubStatuses(statuses);
    }

    @Override
    public void showOrderStatus(DialogEvent gs) {
        // Closing this dialog lets OrderStatusCallback pass gs back to the presenter's
        // showOrderStatus.
        showTitledMessageDialog(null, getString(R.string.stop_processing_could_not_apply_order_status_to_all_order),
                 new OrderStatusCallback(this, gs),
                 null);
    }

    @Override
    public void showPackageStatus(DialogEvent gs) {
        showTitledMessageDialog(null, getString(R.string.stop_processing_could_not_apply_package_status),
                new PackageStatusCallback(this, gs),
                null);
    }

    @Override
    public void showOrderCancelled() {
        // Unlike the other dialogs, this one also passes a ScanResultCallback in the last slot,
        // while OrderCancelCallback reports the confirmation.
        showTitledMessageDialog(null, getString(R.string.order_info_content_order_cancelled),
                new OrderCancelCallback(this),
                new ScanResultCallback());
    }

    @Override
    public void onProcessingDone() {

    }

    @Override
    public void showStopStatusInvalid() {
        // All three stop status variants show the same title and message with no callbacks, so
        // closing them reports nothing back to the presenter.
        showTitledMessageDialog(getString(R.string.status_selection_stop_title), getString(R.string.stop_processing_could_not_apply_stop_status_not_all_packages_delivered), null, null);
    }

    @Override
    public void showStopStatusInvalidPrompt() {
        showTitledMessageDialog(getString(R.string.status_selection_stop_title), getString(R.string.stop_processing_could_not_apply_stop_status_not_all_packages_delivered), null, null);
    }

    @Override
    public void showStopStatusInvalidAlert() {
        showTitledMessageDialog(getString(R.string.status_selection_stop_title), getString(R.string.stop_processing_could_not_apply_stop_status_not_all_packages_delivered), null, null);
    }

}
