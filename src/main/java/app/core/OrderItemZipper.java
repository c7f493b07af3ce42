/*
 * Zip function that combines the stop's order list with its package summary, building one order
 * item per order through StopDetailsPresenter3.createOrderItem with the same summary for each.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * verknüpft die Aufträge mit der Übersicht
 */
class OrderItemZipper implements Func2 {

    final StopDetailsPresenter3 owner;

    OrderItemZipper(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public Object call(Object o, Object o2) {
        return zipOrderItems((List<OrderBundle>) o, (SummaryBuilder2.Summary) o2);
    }


    public List<OrderItem> zipOrderItems(List<OrderBundle> order,
        SummaryBuilder2.Summary packageSummary) {
        owner.logger.trace("OIDO: zip order-items and summary");

        List<OrderItem> result = new ArrayList<>();
        // The result keeps the order of the input list, and an empty order list gives an empty
        // result.
        for (OrderBundle orderDetail : order) {
            result.add(StopDetailsPresenter3.createOrderItem(owner, orderDetail, packageSummary));
        }
        return result;
    }
}
