package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import app.core.aVV;
import app.core.aWW;
import app.core.aXI;
import app.core.aXK;
import app.core.aXd;
import app.core.aXe;
import app.core.aXf;
import app.core.aZN;
import app.core.aZt;

/**
 * Turns a scanned barcode into a handle for the matching item in the given id list, or throws.
 */
class BarcodeResolver implements Callable<PackageRepository2.PackageHandle> {
    final PackageRepository2 repo;
    final List ids;
    final String barcode;

    BarcodeResolver(PackageRepository2 repo, List ids, String barcode) {
        this.repo = repo;
        this.ids = ids;
        this.barcode = barcode;
    }

    @Override
    public PackageRepository2.PackageHandle call() {
        // first item of the current context with the scanned barcode, or null
        List ids = this.ids;
        aVV idStream = aVV.a(new aXe(ids));
        ItemLookup2 lookup = new ItemLookup2(this);
        // Each id is resolved through the stop store and then matched by country against the
        // barcode.
        aVV items = aVV.a(new aXd(idStream, lookup));
        BarcodeFilter filter = new BarcodeFilter(this);
        aVV matches = aVV.a(new aWW(items, filter));
        aZN itemBlocking = new aZN<>(matches);
        aVV itemSource = itemBlocking.d;
        aZt.c itemIdentity = aZt.c.INSTANCE;
        aVV itemsMapped = aVV.a(new aXd(itemSource, itemIdentity));
        // Only the first match counts; later duplicates are ignored.
        aXK itemTake = new aXK<>(1);
        aVV firstItem = aVV.a(new aXf(itemsMapped.d, itemTake));
        aXI itemOrNull = new aXI<>(null);
        ItemInfo item = (ItemInfo) itemBlocking.c(aVV.a(new aXf(firstItem.d, itemOrNull)));
        if (item != null) {
            // The handle id is the item's booking id, not the list id.
            return repo.new PackageHandle().setId(item.getBookingId());
        }
        // first order with the barcode outside the current context, or null
        aVV orders = repo.stopStore.findOrdersBySearch(barcode, 1, 2);
        aZN orderBlocking = new aZN<>(orders);
        aVV orderSource = orderBlocking.d;
        aZt.c orderIdentity = aZt.c.INSTANCE;
        aVV ordersMapped = aVV.a(new aXd(orderSource, orderIdentity));
        aXK orderTake = new aXK<>(1);
        aVV firstOrder = aVV.a(new aXf(ordersMapped.d, orderTake));
        aXI orderOrNull = new aXI<>(null);
        if ((MediaItem) orderBlocking.c(aVV.a(new aXf(firstOrder.d, orderOrNull))) != null) {
            throw new OrderMismatchException("Order for barcode " + barcode + " not in current context!");
        }
        // Reached only when neither the id list nor stored orders match.
        throw new BarcodeNotFoundException("No order found for barcode " + barcode + " !");
    }
}
