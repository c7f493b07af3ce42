package app.core;

import app.core.Func1;

class BarcodeMatcher implements Func1<ItemState, Boolean> {
    final BarcodePackageTask context;

    BarcodeMatcher(BarcodePackageTask context) {

        this.context = context;
    }

    @Override
    public Boolean c(final ItemState status) {
        return status.getStatus().equals(context.barcode);
    }
}
