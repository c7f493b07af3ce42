/*
 * Receives the outcome of a ScanController check for one scanned barcode and turns each outcome
 * into a presenter step: returning to the main screen, asking about a stop already in process,
 * starting stop processing, falling back to order matching, or opening a preview. It holds the
 * presenter, the raw barcode and the scan event given by StopListPresenter.onBarcode. It reaches
 * the presenter's private methods through that class's static helpers.
 */
package app.core;

import java.util.Collections;
import java.util.List;

class StopAttachCallback implements ScanController.ScanListener {

    final StopListPresenter presenter;
    final String barcode;
    final ScanEvent barcodeAction;

    StopAttachCallback(StopListPresenter stopListPresenter, String str, ScanEvent scanEvent) {
        presenter = stopListPresenter;
        barcode = str;
        barcodeAction = scanEvent;
    }

    @Override
    public void onPackageAlreadyProcessed(Stop stop, Passenger passenger, List<Long> list) {
        presenter.log.info("Attached Stop {}/{} already in process, package already processed.", stop.getId(), stop.getCadisStopId());
        // Stores the passenger id with the in-process flag set, so the returnToMain call just
        // after carries it as scanned_package_data and then drops it.
        StopListPresenter.updatePackageFilterAccess(presenter, passenger.getPassengerId(), true);
        presenter.returnToMain();
    }

    @Override
    public void onPackageScanned(Stop stop, Passenger passenger, List<Long> list, boolean success) {
        presenter.log.info("Attached Stop {}/{} already in process, package processed.", stop.getId(), stop.getCadisStopId());
        if (success) {
            presenter.view.showMessage();
        }
        presenter.returnToMain();
    }

    @Override
    public void onStopInOtherProcess(Stop stop, Passenger passenger, List<Long> list) {
        presenter.log.info("Different Stop in process detected.");
        // The StopsRequest carries the stop, the barcode and the passenger id; showAction reads
        // this same type back to record package data and process the stop with allowSkip true.
        presenter.view.showError(
                1, barcode,
                presenter.new StopsRequest(Collections.singletonList(stop.getId()), barcode, passenger.getPassengerId(), false)
        );
    }

    @Override
    public void onStopNotInProcess(Stop stop, Passenger passenger) {
        StopListPresenter.updatePackageFilterAccess(presenter, passenger.getPassengerId(), false);
        StopListPresenter.StopBatch batch = new StopListPresenter.StopBatch(Collections.singletonList(stop.getId()), barcode);
        presenter.processStops(batch, true);
    }

    @Override
    public void onNoPackage() {
        presenter.log.info("No Package found for barcode {}.", barcodeAction);
        // With no package behind the barcode, the scan is tried again as an order barcode through
        // matchBarcodeToOrder.
        presenter.matchBarcodeToOrder(barcodeAction);
    }

    @Override
    public void onStopClosed(Stop stop) {
        presenter.log.info("Attached Stop {}/{} already closed.", stop.getId(), stop.getCadisStopId());
        presenter.view.refresh4();
        barcodeAction.setSoundEnabled(false);
    }

    @Override
    public void onOrderAlreadyProcessed(MediaItem mediaItem) {
        presenter.log.info("Attached Order {}/{} already processed.", mediaItem.getRowId(), mediaItem.getPath());
        presenter.view.showEmpty();
    }

    @Override
    public void onStopUnconfirmed(Stop stop) {
        presenter.log.info("Attached Stop {}/{} unconfirmed yet.", stop.getId(), stop.getCadisStopId());
        presenter.openStopPreviewPackages(stop.getId().longValue(), false);
        barcodeAction.setSoundEnabled(false);
    }

    @Override
    public void onScanFailed(Exception exc) {
        // Any scan failure is rethrown unchecked with code 2000 and is not handled here.
        throw new ErrorCodeException(2000, exc);
    }

    @Override
    public void onPackageProcessed(Subscription3 subscription3) {
        StopListPresenter.updatePackageFilterAccess(presenter, subscription3.getStartTime(), false);
        StopListPresenter.startPackageTasks(presenter, subscription3);
    }
}
