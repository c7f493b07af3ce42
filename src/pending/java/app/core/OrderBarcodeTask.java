package app.core;

import app.core.aVV;
import app.core.aWA;
import app.core.aXf;
import app.core.aYX;
import app.core.aYY;
import app.core.aYd;

/**
 * Works like ContainerBarcodeTask but searches orders, passing 0 directly instead of inside an
 * array. The list goes to OrderListCallback.
 */
class OrderBarcodeTask implements Runnable {
    final OrderProcessor processor;
    final String barcode;
    final OrderProcessor.BarcodeCallback callback;

    OrderBarcodeTask(OrderProcessor processor, String barcode, OrderProcessor.BarcodeCallback callback) {
        this.processor = processor;
        this.barcode = barcode;
        this.callback = callback;
    }

    @Override
    public void run() {
        aVV barcodeQuery = processor.orders.findOrdersBySearch(barcode, 0);
        aYd dispatcher = aYd.a.b;
        aVV flatObserver = aVV.a(new aXf(barcodeQuery.d, dispatcher));
        aVV rampMatcher = flatObserver.d(new OrderListCallback(this));
        aWA.a container1 = aWA.c();
        aYX.b p = aYX.d;
        aWA.a container2 = aWA.c();
        aYY unsub = new aYY(container1, p, container2);
        aVV.b(unsub, rampMatcher);
    }
}
