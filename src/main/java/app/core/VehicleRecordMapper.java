/*
 * Turns one package row into a ShipmentBuilder. It uses the package id to look up the status
 * record and photo info through the repositories of the FetchTask that created it.
 */
package app.core;

class VehicleRecordMapper implements Func1<Passenger, ShipmentBuilder> {

    final FetchTask owner;

    VehicleRecordMapper(FetchTask owner) {
        this.owner = owner;
    }

    @Override
    public ShipmentBuilder call(Passenger item) {
        Subscription3 meta = owner.request.owner.barcodes.findStatusByPackageId(item.getPassengerId().longValue());
        StatusFlags state = owner.request.owner.barcodes.loadPhotoInfo(item.getPassengerId());
        // The package id becomes the builder's sequence and the row's last name its barcode.
        return new ShipmentBuilder()
                .setSequence(item.getPassengerId().longValue())
                .setCode(meta.getChannel())
                .setLabel(meta.getTier())
                .setBarcode(item.getLastName())
                .setCount(item.getAge())
                .setFlagged(meta.isAutoRenew())
                .setStatus(state);
    }
}
