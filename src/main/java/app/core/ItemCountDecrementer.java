/*
 * Lowers an item's level by one; LoadingOperations.decreaseItemCount maps each found item through
 * it before converting it to a deviation item.
 */
package app.core;

import app.core.Func1;

class ItemCountDecrementer implements Func1 {

    final LoadingOperations operations;

    ItemCountDecrementer(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return decrementItemCount((ItemEntry) value);
    }

    /**
     * Unboxes and reboxes the level, e.g. 5 becomes 4, and returns the ItemEntry handed back by
     * setLevel; a null level fails on intValue.
     */
    public ItemEntry decrementItemCount(final ItemEntry item) {
        return item.setLevel(Integer.valueOf(item.getLevel().intValue() - 1));
    }

}
