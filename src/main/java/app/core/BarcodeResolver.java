/*
 * Resolves a scanned barcode to a package handle in two blocking passes. It first streams the
 * given ids, loads each reservation from the repository's stop store, keeps those whose country
 * equals the barcode, and takes the first. A hit yields a handle carrying that reservation's
 * booking id. Otherwise it searches orders by the barcode and throws OrderMismatchException when
 * one exists, or BarcodeNotFoundException when none does.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

import app.core.Observable;
import app.core.OnSubscribeFilter;
import app.core.OperatorSingle;
import app.core.OperatorTake;
import app.core.OnSubscribeMap;
import app.core.OnSubscribeFromIterable;
import app.core.OnSubscribeLift;
import app.core.BlockingObservable;
import app.core.UtilityFunctions;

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
        // Each id becomes one ItemLookup2 lookup in the stop store, so the work grows with the
        // length of the id list.
        Observable idStream = Observable.create(new OnSubscribeFromIterable(ids));
        ItemLookup2 lookup = new ItemLookup2(this);
        Observable items = Observable.create(new OnSubscribeMap(idStream, lookup));
        BarcodeFilter filter = new BarcodeFilter(this);
        Observable matches = Observable.create(new OnSubscribeFilter(items, filter));
        BlockingObservable itemBlocking = new BlockingObservable<>(matches);
        Observable itemSource = itemBlocking.o;
        UtilityFunctions.Identity itemIdentity = UtilityFunctions.Identity.INSTANCE;
        Observable itemsMapped = Observable.create(new OnSubscribeMap(itemSource, itemIdentity));
        // Taking one element before OperatorSingle with a null default turns zero matches into
        // null and several matches into the first, instead of an error.
        OperatorTake itemTake = new OperatorTake<>(1);
        Observable firstItem = Observable.create(new OnSubscribeLift(itemsMapped.onSubscribe, itemTake));
        OperatorSingle itemOrNull = new OperatorSingle<>(null);
        Reservation item = (Reservation) itemBlocking.blockForSingle(Observable.create(new OnSubscribeLift(firstItem.onSubscribe, itemOrNull)));
        if (item != null) {
            return repo.new PackageHandle().setId(item.getBookingId());
        }
        // first order with the barcode outside the current context, or null
        Observable orders = repo.stopStore.findOrdersBySearch(barcode, 1, 2);
        BlockingObservable orderBlocking = new BlockingObservable<>(orders);
        Observable orderSource = orderBlocking.o;
        UtilityFunctions.Identity orderIdentity = UtilityFunctions.Identity.INSTANCE;
        Observable ordersMapped = Observable.create(new OnSubscribeMap(orderSource, orderIdentity));
        OperatorTake orderTake = new OperatorTake<>(1);
        Observable firstOrder = Observable.create(new OnSubscribeLift(ordersMapped.onSubscribe, orderTake));
        OperatorSingle orderOrNull = new OperatorSingle<>(null);
        // A non-null first order means the barcode is known but does not belong to the given ids,
        // which is reported as a mismatch rather than as not found.
        if ((MediaItem) orderBlocking.blockForSingle(Observable.create(new OnSubscribeLift(firstOrder.onSubscribe, orderOrNull))) != null) {
            throw new OrderMismatchException("Order for barcode " + barcode + " not in current context!");
        }
        // Reached only when neither the id list nor the order search yields a match.
        throw new BarcodeNotFoundException("No order found for barcode " + barcode + " !");
    }
}
