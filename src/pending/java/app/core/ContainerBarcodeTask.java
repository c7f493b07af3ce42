package app.core;

import app.core.aVV;
import app.core.aWA;
import app.core.aXf;
import app.core.aYX;
import app.core.aYY;
import app.core.aYd;

/**
 * Searches containers by barcode and passes the resulting list to ContainerListCallback. That
 * callback picks the ContainerCallback method from the list size.
 */
class ContainerBarcodeTask implements Runnable {
    final ContainerFinder service;
    final String barcode;
    final ContainerFinder.ContainerCallback callback;

    ContainerBarcodeTask(ContainerFinder service, String barcode, ContainerFinder.ContainerCallback callback) {
        this.service = service;
        this.barcode = barcode;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The search's second argument is an array holding only 0.
        aVV barcodeQuery = service.containers.observeByCodeAndTypes(barcode, new int[]{0});
        aYd dispatcher = aYd.a.b;
        aVV flatObserver = aVV.a(new aXf(barcodeQuery.d, dispatcher));
        aVV rampMatcher = flatObserver.d(new ContainerListCallback(this));
        aWA.a container1 = aWA.c();
        aYX.b p = aYX.d;
        aWA.a container2 = aWA.c();
        aYY unsub = new aYY(container1, p, container2);
        aVV.b(unsub, rampMatcher);
    }
}
