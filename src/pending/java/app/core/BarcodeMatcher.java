package app.core;

import app.core.aWC;

class BarcodeMatcher implements aWC<ItemState, Boolean> {
    final BarcodePackageTask context;

    BarcodeMatcher(BarcodePackageTask context) {

        this.context = context;
    }

    @Override
    public Boolean c(final ItemState status) {
        return status.getStatus().equals(context.barcode);
    }
}
