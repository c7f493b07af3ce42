/*
 * Maps each outcome of processing a scanned barcode against an associated stop onto
 * StopDetailsPresenter2. A mismatch shows a failure for the stop id, an in-process stop resends
 * the stop request and a queued one shows a warning. A stop not in process starts a begin request,
 * and closed or unconfirmed stops show a message.
 */
package app.core;

import kam.android.ids.R;
import java.util.List;

class AssociatedStopCallback implements OrderBarcodeProcessor.StopCallbackWithReassign {
    final StopDetailsPresenter2 owner;
    final String barcode;

    AssociatedStopCallback(StopDetailsPresenter2 owner, String barcode) {
        this.owner = owner;
        this.barcode = barcode;
    }

    @Override
    public void onMismatch(Stop stop) {
        owner.view.showFailure(owner.new OrderIdRequest(stop.getId()));
    }

    @Override
    public void onInProcess(Stop stop, List<Long> ids) {
        owner.sendStopRequest();
    }

    @Override
    public void onQueued(Stop stop, List<Long> ids) {
        owner.view.showWarning(barcode, null);
    }

    @Override
    public void onNotInProcess(Stop stop) {
        owner.requestStops(owner.new StopBeginRequest(barcode, null, false), true);
    }

    @Override
    public void onClosed(Stop stop) {
        owner.view.showMessage(owner.getString(R.string.associated_stop_already_closed));
    }

    @Override
    public void onUnconfirmed(Stop stop) {
        owner.view.showMessage(owner.getString(R.string.scan_not_allowed_unconfirmed_changes));
        owner.loadData();
    }
}
