/*
 * Handles each outcome of matching a scanned barcode to the orders of a stop, through the
 * presenter. A stop in process resends the stop request, a stop not in process starts a begin
 * request and a queued stop opens the begin-stop dialog. No match routes the barcode elsewhere,
 * and multiple matches go to order selection. Mismatch, queued, closed and unconfirmed outcomes
 * also turn off the scan's sound through helper.
 */
package app.core;

import kam.android.ids.R;
import java.util.List;

class StopCloseCallback implements OrderBarcodeCallback {
    final StopDetailsPresenter2 owner;
    final ScanEvent helper;
    final String barcode;

    StopCloseCallback(StopDetailsPresenter2 owner, ScanEvent helper, String barcode) {
        this.owner = owner;
        this.helper = helper;
        this.barcode = barcode;
    }

    @Override
    public void onMismatch(Stop stop) {
        owner.view.showFailure(owner.new OrderIdRequest(stop.getId()));
        helper.setSoundEnabled(false);
    }

    @Override
    public void onInProcess(Stop stop, List<Long> ids) {
        owner.sendStopRequest();
    }

    @Override
    public void onQueued(Stop stop, List<Long> ids) {
        owner.showBeginStopDialog(barcode, owner.new StopBeginRequest(barcode, null, false));
        helper.setSoundEnabled(false);
    }

    @Override
    public void onNotInProcess(Stop stop) {
        owner.requestStops(owner.new StopBeginRequest(barcode, null, false), true);
    }

    @Override
    public void onClosed(Stop stop) {
        owner.view.showMessage(owner.getString(R.string.associated_stop_already_closed));
        helper.setSoundEnabled(false);
    }

    @Override
    public void onUnconfirmed(Stop stop) {
        owner.view.showMessage(owner.getString(R.string.scan_not_allowed_unconfirmed_changes));
        helper.setSoundEnabled(false);
        // Unconfirmed changes also trigger a data reload after the message is shown.
        owner.loadData();
    }

    @Override
    public void onNotFound() {
        owner.routeBarcode(barcode, helper);
    }

    @Override
    public void onMultiple(List<Long> ids) {
        owner.onScannedOrdersSelected(barcode, ids);
    }
}
