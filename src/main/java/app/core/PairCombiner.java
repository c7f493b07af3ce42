/*
 * Zip function that joins one stock record and one loading status item into a PickupState. The
 * status item supplies the equipment kind, the name and the ok and damaged counts, while the
 * record supplies only the note code.
 */
package app.core;

class PairCombiner implements Func2<StockRecord, LoadingStatusItem, PickupState> {
    final SignaturePresenter4 presenter;

    PairCombiner(SignaturePresenter4 presenter) { this.presenter = presenter; }

    @Override
    public PickupState call(StockRecord rec, LoadingStatusItem stocks) { return combine(rec, stocks); }

    public PickupState combine(StockRecord rec, LoadingStatusItem stocks) {
        EquipmentInfo info = (new EquipmentInfo()).setKind(stocks.getCount()).setName(stocks.getType()).setNote(rec.getCode());
        PickupCounts counts = (new PickupCounts()).setOk(stocks.getIntoTheTruck()).setDamaged(stocks.getNotChanged());
        return (new PickupState()).setLocation(info).setCounts(counts);
    }
}
