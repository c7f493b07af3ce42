/*
 * Resolves a barcode to a package handle inside a Callable, so PackageRepository2.fetchPackages
 * can run it through SingleFromCallable. findPackage streams the given ids and expands each one
 * through OrderFetcher. It keeps the first entry that BarcodeMatcher accepts and waits for it, and
 * a hit becomes a PackageHandle carrying that entry's owner id. With no hit it asks the package
 * store for an active package under the barcode, then fails with one of two exceptions, which the
 * caller's NotFoundHandler tells apart.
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
import app.core.OperatorMerge;
import app.core.BlockingObservable;
import app.core.ScalarFlatMapOnSubscribe;
import app.core.ScalarSynchronousObservable;
import app.core.UtilityFunctions;

class BarcodePackageTask implements Callable {
    final PackageRepository2 repository;
    final List packageIds;
    final String barcode;

    BarcodePackageTask(PackageRepository2 repository, List packageIds, String barcode) {
        this.repository = repository;
        this.packageIds = packageIds;
        this.barcode = barcode;
    }

    @Override
    public Object call() {
        return findPackage();
    }

    public PackageRepository2.PackageHandle findPackage() {
        List ids = packageIds;
        Observable src = Observable.create(new OnSubscribeFromIterable(ids));
        OrderFetcher fetcher = new OrderFetcher(this);
        Observable scheduled;
        // The class check takes the single-value shortcut only when src itself is a
        // ScalarSynchronousObservable; otherwise each id is mapped through fetcher and the
        // resulting inner streams are merged, which amounts to a flat map built by hand.
        if (src.getClass() == ScalarSynchronousObservable.class) {
            ScalarSynchronousObservable flowable = (ScalarSynchronousObservable) src;
            scheduled = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(flowable, fetcher));
        } else {
            Observable mapped = Observable.create(new OnSubscribeMap(src, fetcher));
            // Same shortcut for the mapped stream: a scalar result needs only an identity flat map
            // instead of a merge.
            if (mapped.getClass() == ScalarSynchronousObservable.class) {
                ScalarSynchronousObservable flowable = (ScalarSynchronousObservable) mapped;
                UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
                scheduled = ScalarSynchronousObservable.create(new ScalarFlatMapOnSubscribe(flowable, identity));
            } else {
                OperatorMerge transformer = OperatorMerge.Holder.INSTANCE;
                scheduled = Observable.create(new OnSubscribeLift(mapped.onSubscribe, transformer));
            }
        }
        // Blocks for the first matching entry, or null when none matches
        BarcodeMatcher matcher = new BarcodeMatcher(this);
        Observable filtered = Observable.create(new OnSubscribeFilter(scheduled, matcher));
        BlockingObservable awaiter = new BlockingObservable<>(filtered);
        Observable source = awaiter.o;
        UtilityFunctions.Identity identity = UtilityFunctions.Identity.INSTANCE;
        Observable mapped = Observable.create(new OnSubscribeMap(source, identity));
        // Taking one element means the first match wins when several entries pass the matcher; the
        // null handed to OperatorSingle is the default for a stream with no match.
        OperatorTake limit = new OperatorTake<>(1);
        Observable limited = Observable.create(new OnSubscribeLift(mapped.onSubscribe, limit));
        OperatorSingle collector = new OperatorSingle<>(null);
        Subscription3 subscription = (Subscription3) awaiter.blockForSingle(Observable.create(new OnSubscribeLift(limited.onSubscribe, collector)));
        if (subscription != null) {
            // PackageHandle is an inner class, so it is created through the repository instance;
            // its id is the matched entry's owner id, e.g. owner 42 gives a handle whose getId()
            // is 42.
            return repository.new PackageHandle().setId(subscription.getOwnerId());
        }
        DataStore2.LoadCounter store = repository.packageStore;
        String barcode = this.barcode;
        // Falls back to the package store with the barcode and the arguments 1 and 2; a package
        // found here, although no entry matched above, is reported as OrderMismatchException.
        Passenger passenger = store.findActivePackageByBarcode(barcode, 1, 2);
        if (passenger != null) {
            long loyaltyPoints = passenger.getLoyaltyPoints();
            Long passengerId = passenger.getPassengerId();
            throw new OrderMismatchException("Order " + loyaltyPoints + " for package " + passengerId + " not in current context!");
        }
        String barcode2 = this.barcode;
        // BarcodeNotFoundException is the one case NotFoundHandler recovers from by retrying
        // through fetchOrders; the mismatch exception above passes on as an error.
        throw new BarcodeNotFoundException("No package found for barcode " + barcode2 + " !");
    }
}
