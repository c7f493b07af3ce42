/*
 * On a successful send, finds the receipt for the telegram's order row and stores it with currency
 * DRIVER_AVIS_DONE; when no receipt exists, or the send fails, nothing changes.
 */
package app.core;

class AvisDoneCallback extends SingleSubscriber<Void> {

    final DriverAvisManager presenter;
    final AvisTelegramData avis;

    AvisDoneCallback(DriverAvisManager presenter, AvisTelegramData avis) {
        this.presenter = presenter;
        this.avis = avis;
    }

    @Override
    public void onSuccess(Void value) {
        onDone(value);
    }

    public void onDone(Void value) {
        Receipt receipt = presenter.findReceipt(avis.getOrder().getRowId());
        if(receipt != null) {
            receipt.setCurrency("DRIVER_AVIS_DONE");
            presenter.store.getReportRepository().update(receipt);
        }
    }

    @Override
    public void onError(Throwable error) {
    }

}
