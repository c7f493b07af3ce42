/*
 * Turns each outcome of a package scan for one stop into an action on the presenter and its view.
 * It keeps the stop id and the scan event it was created for, and wraps order, status and stop id
 * in the presenter's StopEvent when a dialog needs them later. Most outcomes clear the presenter's
 * loading state when they finish. A closed stop, an already processed order or an unconfirmed stop
 * also turns the scan event's sound off.
 */
package app.core;

class StopTaskCallback implements BaseScanHandler.ScanResultListener {

    final StopDetailsPresenter3 owner;

    final String stopId;

    final ScanEvent callback;

    StopTaskCallback(StopDetailsPresenter3 stopDetailsPresenter,
        String stopId,
        ScanEvent callback) {
        owner = stopDetailsPresenter;
        this.stopId = stopId;
        this.callback = callback;
    }
    
    @Override
    public void onScanCompleted(Reservation order,
        Subscription3 orderStatus, boolean addedToFilter) {
        // A scan that was added to the filter also opens the filter dialog, before the result is
        // reported.
        if (addedToFilter) {
            owner.view.showFilterDialog();
        }
        owner.notifyPackageScanned(order, orderStatus, false);

        owner.setLoading(false);
    }

    @Override
    public void onPackageAlreadyProcessed(Reservation order,
        Subscription3 orderStatus) {
        // Passes true as the last argument, where onScanCompleted passes false.
        owner.notifyPackageScanned(order, orderStatus, true);

        owner.setLoading(false);
    }

    @Override
    public void onHindranceToHandle(Reservation order,
        Subscription3 orderStatus) {
        owner.view.confirmOrderStatusHandled(
            order.getPriority().intValue(),
            order.getStreet(),
            order.getZipCode(),
            "1", owner.new StopEvent(null, stopId, order,
                orderStatus));

        owner.setLoading(false);
    }

    @Override
    public void onResetOrderStatus(Reservation order,
        Subscription3 orderStatus) {
        owner.view.confirmOrderStatusReset(
            order.getPriority(),
            order.getStreet(),
            order.getZipCode(),
            owner.new StopEvent(null,
                stopId, order, orderStatus));

        owner.setLoading(false);
    }

    @Override
    public void onBarcodeNotFound() {
        // A barcode that was not found goes to lookupBarcode with the same stop id and scan event,
        // and loading is not cleared here.
        owner.lookupBarcode(stopId, callback);
    }

    @Override
    public void onPackageLocked(Subscription3 status) {
        // A locked package applies a filter for the status's start time with false, then requests
        // the package tasks; loading is left unchanged.
        StopDetailsPresenter3.applyFilter(owner, status.getStartTime(), false);
        StopDetailsPresenter3.requestPackageTasks(owner, status);
    }

    @Override
    public void onStopNotInProcess(Stop stop) {
        owner.view.confirmMergePackage(stopId,
            owner.new StopEvent(stop, stopId, null, null));

        owner.setLoading(false);
    }

    @Override
    public void onStopClosed(Stop stop) {
        owner.view.showAssociatedStopClosedToast();

        callback.setSoundEnabled(false);
        owner.setLoading(false);
    }

    @Override
    public void onOrderAlreadyProcessed(MediaItem mediaItem) {
        owner.view.showResetDialog();

        callback.setSoundEnabled(false);
        owner.setLoading(false);
    }

    @Override
    public void onStopUnconfirmed(Stop stop) {
        owner.view.showUnconfirmedStopsDialog(owner.new StopEvent(stop, stopId, null, null));

        callback.setSoundEnabled(false);
        owner.setLoading(false);
    }
}
