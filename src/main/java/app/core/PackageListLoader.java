/*
 * Maps an order to one emitted list of its package details.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Lädt die Einträge zu diesem Auftrag
 */
class PackageListLoader implements Func1 {

    final StopDetailsPresenter3 owner;

    PackageListLoader(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public Object call(Object apply) {
        return queryPackages((OrderBundle) apply);
    }

    public Observable<List<OrderDetailBundle>> queryPackages(OrderBundle mapped) {
        // Packages are queried by the row id of the order's revision only when the view reports a
        // filter. Otherwise an empty list is emitted at once, so a value still arrives for every
        // order.
        if (owner.view.hasFilter()) {
            owner.logger.trace("PILO: packages");
            return owner.repository.getPackagesForRevision(mapped.getRevision()
                .getRowId()).toList();
        }
        owner.logger.trace("PILO: empty package list");
        return Observable.just(new ArrayList<OrderDetailBundle>());
    }
}
