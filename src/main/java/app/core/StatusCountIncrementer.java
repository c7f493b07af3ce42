/*
 * Raises a header's retry count by one; LoadingOperations.incrementCount maps each header through
 * it before reloading status items.
 */
package app.core;

import app.core.Func1;

class StatusCountIncrementer implements Func1 {

    final LoadingOperations operations;

    StatusCountIncrementer(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return incrementCount((SyncCursor) value);
    }

    /**
     * Changes the cursor in place and returns that same object, e.g. retry count 4 becomes 5.
     */
    public SyncCursor incrementCount(final SyncCursor cursor) {
        cursor.setRetryCount(cursor.getRetryCount() + 1);
        return cursor;
    }

}
