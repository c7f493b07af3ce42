/*
 * Presenter contract for the scanned-order screen that adds the callback for a tapped order.
 */
package app.core;

public interface OrderSelectionView2 extends NavigationPresenter {

    void selectOrder(OrderItem item);
}
