/*
 * Selection screen built on StatusAssignmentActivity. It sets the order title whenever options are
 * shown and shows three notices, whose close callbacks report back to the SelectionView2
 * presenter.
 */
package app.core;

import kam.android.ids.R;
import java.util.List;

public abstract class StatusSelectionActivity<P extends SelectionView2> extends StatusAssignmentActivity<SelectionView2> implements SelectionMvpView {
    @Override
    public void showStatuses(List<StatusOption> options) {
        super.showStatuses(options);
        this.setTitleRes(R.string.status_selection_order_title);
    }

    @Override
    public void showSubStatuses(List<StatusOption> options) {
        super.showStatuses(options);
        this.setTitleRes(R.string.status_selection_order_title);
    }

    @Override
    public void showFailure(Throwable error) {
        // The presenter's onError shows the cancelled notice for a LoadException and rethrows any
        // other error.
        this.presenter.onError(error);
    }

    @Override
    public void showApplyAllDialog(DialogEvent event) {
        // The event goes to ApplyAllDialogListener so the presenter gets it back when the notice
        // closes.
        this.showTitledMessageDialog((String)null, this.getString(R.string.stop_processing_could_not_apply_order_status_to_all_order), new ApplyAllDialogListener(this, event), (ScanResultCallback)null);
    }

    @Override
    public void showPackageDialog(DialogEvent event) {
        this.showTitledMessageDialog((String)null, this.getString(R.string.stop_processing_could_not_apply_package_status), new PackageDialogListener(this, event), (ScanResultCallback)null);
    }

    @Override
    public void showOrderCancelled() {
        // Closing this notice reaches the presenter's onDone, which finishes with RESULT_CANCELED.
        this.showTitledMessageDialog((String)null, this.getString(R.string.order_info_content_order_cancelled), new OrderCancelDialogListener(this), new ScanResultCallback());
    }
}
