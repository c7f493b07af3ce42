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
import app.core.aXz;
import app.core.aZN;
import app.core.aZi;
import app.core.aZk;
import app.core.aZt;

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

    /**
     * Maps each package id through OrderFetcher and keeps the first entry BarcodeMatcher accepts.
     * It then returns that entry's owner id.
     */
    public PackageRepository2.PackageHandle findPackage() {
        List ids = packageIds;
        aVV src = aVV.a(new aXe(ids));
        OrderFetcher fetcher = new OrderFetcher(this);
        aVV scheduled;
        if (src.getClass() == aZk.class) {
            aZk flowable = (aZk) src;
            scheduled = aZk.a(new aZi(flowable, fetcher));
        } else {
            aVV mapped = aVV.a(new aXd(src, fetcher));
            if (mapped.getClass() == aZk.class) {
                aZk flowable = (aZk) mapped;
                aZt.c identity = aZt.c.INSTANCE;
                scheduled = aZk.a(new aZi(flowable, identity));
            } else {
                aXz transformer = aXz.d.e;
                scheduled = aVV.a(new aXf(mapped.d, transformer));
            }
        }
        // Blocks for the first matching entry, or null when none matches
        BarcodeMatcher matcher = new BarcodeMatcher(this);
        aVV filtered = aVV.a(new aWW(scheduled, matcher));
        aZN awaiter = new aZN<>(filtered);
        aVV source = awaiter.d;
        aZt.c identity = aZt.c.INSTANCE;
        aVV mapped = aVV.a(new aXd(source, identity));
        aXK limit = new aXK<>(1);
        aVV limited = aVV.a(new aXf(mapped.d, limit));
        aXI collector = new aXI<>(null);
        Subscription3 subscription = (Subscription3) awaiter.c(aVV.a(new aXf(limited.d, collector)));
        // A match ends the search here. The barcode checks below run only when nothing matched.
        if (subscription != null) {
            return repository.new PackageHandle().setId(subscription.getOwnerId());
        }
        DataStore2.LoadCounter store = repository.packageStore;
        String barcode = this.barcode;
        // A passenger found for the barcode means the package exists outside these ids, so
        // OrderMismatchException is thrown rather than not-found.
        Passenger passenger = store.findActivePackageByBarcode(barcode, 1, 2);
        if (passenger != null) {
            String loyaltyPoints = passenger.getLoyaltyPoints();
            Long passengerId = passenger.getPassengerId();
            throw new OrderMismatchException("Order " + loyaltyPoints + " for package " + passengerId + " not in current context!");
        }
        String barcode2 = this.barcode;
        // Only this exception makes NotFoundHandler retry with fetchOrders. OrderMismatchException
        // reaches the caller unchanged.
        throw new BarcodeNotFoundException("No package found for barcode " + barcode2 + " !");
    }
}
