/*
 * Change listener that casts each changed list item to an order item and passes it to the owning
 * presenter's confirmOrderStatus.
 */
package app.core;

/**
 * forwards a changed order item to the presenter
 */
class StopItemAddedListener implements ChangeListener {

    final StopDetailsPresenter3 owner;

    StopItemAddedListener(StopDetailsPresenter3 stopDetailsPresenter) {
        owner = stopDetailsPresenter;
    }

    @Override
    public void onChanged(ListItemSource value) {
        applyItem((OrderItem) value);
    }
    
    public void applyItem(OrderItem orderItem) {
        owner.confirmOrderStatus(orderItem);
    }
    
}
