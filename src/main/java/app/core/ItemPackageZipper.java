/*
 * Zip function that flattens one order item and its package details into a list: the order item
 * first, then one package item per detail, built through StopDetailsPresenter3.createPackageItem
 * in the given order.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * verknüpft den Auftrag mit seinen Paketen
 */
class ItemPackageZipper implements Func2 {

    final StopDetailsPresenter3 owner;

    ItemPackageZipper(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public Object call(Object o, Object o2) {
        return zipItemsWithPackages((OrderItem) o, (List<OrderDetailBundle>) o2);
    }

    public List<ListItemSource> zipItemsWithPackages(OrderItem itemPreview,
        List<OrderDetailBundle> packages) {
        owner.logger.trace("IDLO: zip order and packages");

        List<ListItemSource> result = new ArrayList<>();

        result.add(itemPreview);
        // An empty package list yields a list holding only the order item.
        for (OrderDetailBundle packageDetail : packages) {
            result.add(StopDetailsPresenter3.createPackageItem(owner, packageDetail, itemPreview));
        }
        return result;
    }
}
