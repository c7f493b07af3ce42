package app.core;

import java.util.List;

import kam.android.ids.R;

/**
 * StopDetailsPresenter2's answer to a barcode scanned on its stop (ScanController's
 * handleBarcodeInContext): a package of the stop is begun, reloaded or sent to its tasks, a
 * package of another stop asks to open that stop, and a barcode that is no package goes on as an
 * order barcode. Outcomes that show a message or a question mute the scan sound, as
 * StopCloseCallback does for order barcodes.
 */
class StopActionCallback implements ScanController.StopScanListener {
    final StopDetailsPresenter2 owner;
    final ScanEvent helper;
    final String barcode;

    StopActionCallback(StopDetailsPresenter2 owner, ScanEvent helper, String barcode) {
        this.owner = owner;
        this.helper = helper;
        this.barcode = barcode;
    }

    @Override
    public void onPackageAlreadyProcessed(Stop stop, Passenger packageItem, List<Long> stopIds) {
        // The processed package goes to the route with its selection marked as the destination.
        StopDetailsPresenter2.setStopRequest(owner, packageItem.getPassengerId(), true);
        owner.sendStopRequest();
    }

    @Override
    public void onOrderAlreadyProcessed(MediaItem order) {
        owner.loadData();
        helper.setSoundEnabled(false);
    }

    @Override
    public void onScanFailed(Exception e) {
        owner.showError(e);
        helper.setSoundEnabled(false);
    }

    @Override
    public void onStopClosed(Stop stop) {
        owner.view.showMessage(owner.getString(R.string.associated_stop_already_closed));
        helper.setSoundEnabled(false);
    }

    @Override
    public void onPackageScanned(Stop stop, Passenger packageItem, List<Long> stopIds, boolean currentStop) {
        // The scan is stored; the reload shows it on the package row.
        owner.loadData();
    }

    @Override
    public void onStopUnconfirmed(Stop stop) {
        owner.showUnconfirmedChangesWarning();
        helper.setSoundEnabled(false);
    }

    @Override
    public void onStopNotInProcess(Stop stop, Passenger packageItem) {
        // The stop is begun for the scanned package, as a scanned order barcode begins it.
        StopDetailsPresenter2.setStopRequest(owner, packageItem.getPassengerId(), false);
        owner.requestStops(owner.new StopBeginRequest(barcode, packageItem.getPassengerId(), false), true);
    }

    @Override
    public void onPackageProcessed(Subscription3 packageStatus) {
        // The start time is the package id, as the dashboard's scan callback reads it.
        StopDetailsPresenter2.setStopRequest(owner, packageStatus.getStartTime(), false);
        StopDetailsPresenter2.showPackageTasks(owner, packageStatus);
    }

    @Override
    public void onNoPackage() {
        StopDetailsPresenter2.handleOrderBarcode(owner, helper);
    }

    @Override
    public void onStopInOtherProcess(Stop stop, Passenger packageItem, List<Long> stopIds) {
        owner.view.showFailure(owner.new OrderIdRequest(stop.getId()));
        helper.setSoundEnabled(false);
    }

    @Override
    public void onStopUnavailable(Stop stop) {
        owner.view.showFailure(owner.new OrderIdRequest(stop.getId()));
        helper.setSoundEnabled(false);
    }
}
