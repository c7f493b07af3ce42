/*
 * Collects each PackageDetail emitted by the load as a ScannedPackage, converting it through the
 * presenter, and hands the whole list to the view only when the stream completes. An error is
 * rethrown as an ErrorCodeException naming the barcode.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class PackageInfoSubscriber extends Subscriber<PackageDetail> {

    final PackageSelectionPresenter presenter;

    public final List<ScannedPackage> packages;

    PackageInfoSubscriber(PackageSelectionPresenter presenter) {
        this.packages = new ArrayList<>();
        this.presenter = presenter;
    }

    @Override
    public void onNext(PackageDetail packageInfo) {
        addPackage(packageInfo);
    }

    @Override
    public void onCompleted() {
        // A stream that completes with no items still sets an empty list on the view.
        this.presenter.view.setPackages(this.packages);
    }

    @Override
    public void onError(Throwable lastError) {
        throw new ErrorCodeException(2000).withDetail("Error loading scanned package infos for barcode " + presenter.barcode);
    }

    public void addPackage(PackageDetail packageInfo) {
        this.packages.add(presenter.toScannedPackage(packageInfo));
    }
}
