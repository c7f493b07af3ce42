package app.core;

import app.core.aVV;
import app.core.aWC;

class OrderFetcher implements aWC<Long, aVV<ItemState>> {
    final BarcodePackageTask context;

    OrderFetcher(BarcodePackageTask context) {
        this.context = context;
    }

    @Override
    public aVV<ItemState> c(Long id) {
        // One gateway call per id; nothing is cached here.
        return context.repository.gateway.fetchState(id);
    }
}
