/*
 * Flattens one order and its packages into list rows for the stop screen.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class PackagesZipper implements Func2 {
    final StopDetailsPresenter2 owner;

    PackagesZipper(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object order, Object packages) {
        return zipPackages((OrderItem) order, (List<OrderDetailBundle>) packages);
    }

    public List<ListItemSource> zipPackages(OrderItem orderItem,
                                            List<OrderDetailBundle> packages) {
        owner.logger.trace("zip order and packages");
        List<ListItemSource> results = new ArrayList<>();
        // The order row comes first, followed by one row per package built against it. Example:
        // two packages give three rows, and none gives just the order row.
        results.add(orderItem);
        for (OrderDetailBundle detail : packages) {
            ListItemSource item = owner.createPackageItem(detail, orderItem);
            results.add(item);
        }
        return results;
    }
}
