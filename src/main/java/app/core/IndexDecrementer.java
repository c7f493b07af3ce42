/*
 * Lowers a header's priority by one; LoadingOperations.decrementIndex maps each header through it
 * before reloading status items.
 */
package app.core;

import app.core.Func1;

class IndexDecrementer implements Func1 {

    final LoadingOperations operations;

    IndexDecrementer(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return decrementIndex((SyncCursor) value);
    }

    /**
     * Changes the cursor in place and returns that same object, e.g. priority 4 becomes 3.
     */
    public SyncCursor decrementIndex(final SyncCursor cursor) {
        cursor.setPriority(cursor.getPriority() - 1);
        return cursor;
    }

}
