/*
 * View side of the scanned-order screen: it supplies the ids, shows the orders and finishes with a
 * choice.
 */
package app.core;

import java.util.List;

public interface ScannedOrderSelectionView extends ActivityView {

    List<Long> getOrderIds();

    void showOrders(List<OrderItem> orders);

    void finishWithOrder(String orderId);
}
