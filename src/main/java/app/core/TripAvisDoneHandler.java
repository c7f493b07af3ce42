/*
 * Marks the order's receipt DRIVER_AVIS_DONE after a telegram sent by TripAvisSubscriber succeeds,
 * reaching the manager through the subscriber's task; when no receipt exists, nothing changes.
 */
package app.core;

class TripAvisDoneHandler implements Action1<Void> {
    final TripAvisSubscriber parent;
    final AvisTelegramData avis;

    TripAvisDoneHandler(TripAvisSubscriber parent, AvisTelegramData avis) {
        this.parent = parent;
        this.avis = avis;
    }

    @Override
    public void call(Void value) {
        onDone(value);
    }

    public void onDone(Void value2) {
        Receipt receipt = parent.parent.presenter.findReceipt(avis.getOrder().getRowId());
        if(receipt != null) {
            receipt.setCurrency("DRIVER_AVIS_DONE");
            parent.parent.presenter.store.getReportRepository().update(receipt);
        }
    }

}
