/*
 * Raises a header's priority by one; LoadingOperations.incrementIndex maps each header through it
 * before reloading status items.
 */
package app.core;

import app.core.Func1;

class IndexIncrementer implements Func1 {

    final LoadingOperations operations;

    IndexIncrementer(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return incrementIndex((SyncCursor) value);
    }

    /**
     * Changes the cursor in place and returns that same object, e.g. priority 4 becomes 5.
     */
    public SyncCursor incrementIndex(final SyncCursor cursor) {
        cursor.setPriority(cursor.getPriority() + 1);
        return cursor;
    }

}
