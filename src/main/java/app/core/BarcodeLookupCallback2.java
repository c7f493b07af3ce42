/*
 * Routes each outcome of a barcode-to-order lookup to the owning StopListPresenter, logging it and
 * then driving the presenter or its view. No match fills the search text or notifies the
 * dispatcher, and several stops open a selection. A different stop already in process shows an
 * error, and a single stop is processed, shown empty or previewed depending on its state. The scan
 * event appears only in log messages, while the code string is what gets passed on.
 */
package app.core;

import java.util.Collections;
import java.util.List;

class BarcodeLookupCallback2 implements OrderBarcodeProcessor.MultiStopCallback {

  final StopListPresenter presenter;
  final ScanEvent barcode;
  final String code;

  BarcodeLookupCallback2(final StopListPresenter presenter,
                        final ScanEvent barcode,
                        final String code) {
    this.presenter = presenter;
    this.barcode = barcode;
    this.code = code;
  }

  @Override
  public void onNotFound() {
    presenter.log.info("No Order found for barcode {}.", this.barcode);
    // Without a dispatcher the unmatched code goes back into the search field; with one, the
    // dispatcher is notified instead.
    if (presenter.dispatcher == null) {
      presenter.view.setSearchText(code);
    } else {
      presenter.notifyDispatcher(code);
    }
  }

  @Override
  public void onMultiple(final List<Long> stops) {
    presenter.log.info("Multiple Orders found for barcode {}.", this.barcode);
    presenter.showOrderSelection(code, stops);
  }

  @Override
  public void onInProcess(final Stop stop, final List<Long> pending) {
    presenter.log.info("Order for barcode {} already in process.", this.barcode);
    presenter.returnToMain();
  }

  @Override
  public void onQueued(final Stop existing, final List<Long> pending) {
    presenter.log.info("Different Stop already in process detected.");
    // Error type 1 carries a StopsRequest holding only the id of the stop already in process,
    // together with the scanned code and a false flag.
    presenter.view.showError(
        1,
        code,
        presenter.new StopsRequest(Collections.singletonList(existing.getId()), code, null,false));
  }

  @Override
  public void onNotInProcess(final Stop stop) {
    presenter.processStops(new StopListPresenter.StopBatch(Collections.singletonList(stop.getId()), null), true);
  }

  @Override
  public void onClosed(Stop stop) {
    presenter.log.info("Attached Stop {}/{} already closed.", stop.getId(), stop.getBarcode());
    presenter.view.showEmpty();
  }

  @Override
  public void onUnconfirmed(Stop stop) {
    presenter.log.info("Attached Stop {}/{} unconfirmed yet.", stop.getId(), stop.getBarcode());
    presenter.openStopPreviewPackages(stop.getId().longValue(), false);
  }

}
