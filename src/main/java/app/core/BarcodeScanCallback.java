/*
 * Maps each ScanController outcome for a scanned barcode to a DashboardPresenter action: opening
 * the route, opening or beginning a stop, showing stop content, or falling back to the order
 * barcode flow. Several handlers mute the scan event's sound. The package handlers record
 * scannedPackage before the presenter opens anything, so openRoute can attach it to the route
 * screen.
 */
package app.core;

import java.util.List;

/**
 * Callback handling the scanned Barcode.
 */
class BarcodeScanCallback implements ScanController.ScanListener {

    final DashboardPresenter presenter;
    final String barcode;

    final ScanEvent scanEvent;

    BarcodeScanCallback(final DashboardPresenter presenter, final String barcode, final ScanEvent scanEvent) {
        this.presenter = presenter;
        this.barcode = barcode;
        this.scanEvent = scanEvent;
    }

    @Override
    public void onPackageAlreadyProcessed(Stop stop, Passenger packageModule, List<Long> orderIds) {
        // The package is recorded as linked before openRoute, which attaches it as an extra.
        presenter.setScannedPackage(packageModule.getPassengerId(), true);
        presenter.openRoute();
    }

    @Override
    public void onPackageScanned(Stop stop, Passenger packageModule, List<Long> orderIds, boolean closed) {
        presenter.view.finish2();
        presenter.openRoute();
    }

    @Override
    public void onStopInOtherProcess(Stop stop, Passenger packageModule, List<Long> orderIds) {
        presenter.openStopFromLookup(stop.getId(), barcode);
        scanEvent.setSoundEnabled(false);
    }

    @Override
    public void onStopNotInProcess(Stop stop, Passenger packageModule) {
        // The package is recorded as not linked, then the stop is begun with touch true.
        presenter.setScannedPackage(packageModule.getPassengerId(), false);
        presenter.beginStop(stop.getId(), barcode, true);
    }

    @Override
    public void onNoPackage() {
        // No package matched, so the same event is passed on to the order barcode flow.
        presenter.scanOrderBarcode(scanEvent);
    }

    @Override
    public void onScanFailed(Exception ex) {
        // A scan failure is rethrown as ErrorCodeException with code 2000, wrapping the cause.
        throw new ErrorCodeException(2000, ex);
    }

    @Override
    public void onPackageProcessed(Subscription3 subscription) {
        // The package id is the subscription's getStartTime value, the same value
        // startPackageTasks uses as the single package id.
        presenter.setScannedPackage(subscription.getStartTime(), false);
        presenter.startPackageTasks(subscription);
    }

    @Override
    public void onOrderAlreadyProcessed(MediaItem order) {
        presenter.view.showEmpty();
        scanEvent.setSoundEnabled(false);
    }

    @Override
    public void onStopClosed(Stop stop) {
        presenter.view.hideEmpty();
        scanEvent.setSoundEnabled(false);
    }

    @Override
    public void onStopUnconfirmed(Stop stop) {
        presenter.showStopContent(stop.getId());
        scanEvent.setSoundEnabled(false);
    }
}
