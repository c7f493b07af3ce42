/*
 * Screen for choosing a status for a set of orders of one package type. It builds
 * OrderSelectionPresenter2 from its intent extras and implements the host callbacks the presenter
 * uses for titles, confirmations, dialogs and toasts. The three dialog listener classes route
 * button results back by casting presenter to OrderSelectionView and calling one presenter method.
 */
package app.core;

import kam.android.ids.R;
import android.os.Bundle;

import java.util.List;

public class OrderSelectionActivity extends StatusAssignmentActivity implements OrderSelectionHost {

    @Override
    protected NavigationPresenter createPresenter(Bundle savedInstanceState) {
        return providePresenter(savedInstanceState);
    }

    /**
     * Needs intent extras holding the long array "ids" and the int "packageType"; the same ids
     * array feeds the status source, the task loader and the package source, so all three work on
     * one order set.
     */
    protected OrderSelectionView providePresenter(Bundle savedInstanceState) {
        long[] orderIds = getIntent().getExtras().getLongArray("ids");
        int packageType = getIntent().getExtras().getInt("packageType");

        StatusSource source = AdapterFactory.create(this, 2, 3, orderIds);

        return new OrderSelectionPresenter2(this, source,
                new GlobalTaskProvider(),
                new DefaultTaskProvider(),
                new OrderLoader3(packageType, orderIds),
                new PackageSource(this, packageType, orderIds));
    }

    @Override
    public void showStatuses(List items) {
        super.showStatuses(items);
        setTitleRes(R.string.status_selection_package_title);
    }

    @Override
    public void showSubStatuses(List items) {
        super.showSubStatuses(items);
        setTitleRes(R.string.status_selection_package_title);
    }

    /**
     * Errors go to the presenter: a SyncException opens the cancelled dialog, and anything else is
     * rethrown as an ErrorCodeException.
     */
    @Override
    public void showFailure(Throwable t) {
        ((OrderSelectionView) presenter).handleError(t);
    }

    @Override
    public void showChangeConfirm(int itemCount) {
        showConfirmationDialog(getString(R.string.status_selection_package_title), getResources().getQuantityString(
                R.plurals.stop_set_package_status_question_change_order_status_to_handled, itemCount),
                new ChangeStatusListener(this), null);
    }

    @Override
    public void showApplyDialog(DialogEvent event) {
        showTitledMessageDialog(getString(R.string.status_selection_package_title), getString(R.string.stop_processing_could_not_apply_package_status),
                new ApplyDialogListener(this, event), null);
    }

    @Override
    public void showSavedToast() {
        showToast(getString(R.string.waiting_period_toast_status_set));
    }

    @Override
    public void showCancelledDialog() {
        showTitledMessageDialog(null, getString(R.string.package_info_content_package_cancelled),
                new CancelDialogListener(this), new ScanResultCallback());
    }

}
