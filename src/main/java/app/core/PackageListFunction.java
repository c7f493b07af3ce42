/*
 * Maps an order bundle to one list of its package details, loaded by the order's revision id and
 * gathered into a single emission.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class PackageListFunction implements Func1 {
    final StopDetailsPresenter2 owner;

    PackageListFunction(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object order) {
        return loadPackageList((OrderBundle) order);
    }

    public Observable<List<OrderDetailBundle>> loadPackageList(OrderBundle withOrder) {
        if (owner.view.isActive()) {
            owner.logger.trace("PackageItem list observable: packages");
            Observable packages = owner.repository.packagesFor(withOrder.getRevision().getId());
            return Observable.create(new OnSubscribeLift(packages.onSubscribe, OperatorToObservableList.Holder.INSTANCE));
        } else {
            owner.logger.trace("PackageItem list observable: empty package list");
            return ScalarSynchronousObservable.create(new ArrayList());
        }
    }
}
