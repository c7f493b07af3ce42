/*
 * Combines a stop's order list with its summary into display items, creating one OrderItem per
 * order bundle and passing the same summary each time.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

class OrderItemsZipper implements Func2 {
    final StopDetailsPresenter2 owner;

    OrderItemsZipper(StopDetailsPresenter2 owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object orders, Object summary) {
        return zipOrderItems((List<OrderBundle>) orders, (SummaryBuilder2.Summary) summary);
    }

    public List<OrderItem> zipOrderItems(List<OrderBundle> orders,
                                         SummaryBuilder2.Summary summary) {
        owner.logger.trace("OIDO: zip order-items and summary");
        List<OrderItem> result = new ArrayList<>();
        // Keeps the input order; an empty order list gives an empty result.
        for (OrderBundle nthOrder : orders) {
            OrderItem item = owner.createOrderItem(nthOrder, summary);
            result.add(item);
        }
        return result;
    }
}
