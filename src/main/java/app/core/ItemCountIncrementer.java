/*
 * Raises an item's level by one; LoadingOperations.increaseItemCount maps each found item through
 * it before converting it to a deviation item.
 */
package app.core;

import app.core.Func1;

class ItemCountIncrementer implements Func1 {

    final LoadingOperations operations;

    ItemCountIncrementer(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return incrementItemCount((ItemEntry) value);
    }

    /**
     * Changes the item in place and returns that same object, e.g. level 2 becomes 3; a null level
     * fails on intValue.
     */
    public ItemEntry incrementItemCount(final ItemEntry item) {
        item.setLevel(Integer.valueOf(item.getLevel().intValue() + 1));
        return item;
    }

}
