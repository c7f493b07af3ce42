/*
 * Lowers a header's retry count by one; LoadingOperations.decrementCount maps each header through
 * it before reloading status items.
 */
package app.core;

import app.core.Func1;

class StatusCountDecrementer implements Func1 {

    final LoadingOperations operations;

    StatusCountDecrementer(final LoadingOperations operations) {
        super();
        this.operations = operations;
    }

    @Override
    public Object call(final Object value) {
        return decrementCount((SyncCursor) value);
    }

    /**
     * Changes the cursor in place and returns that same object, e.g. retry count 4 becomes 3.
     */
    public SyncCursor decrementCount(final SyncCursor cursor) {
        cursor.setRetryCount(cursor.getRetryCount() - 1);
        return cursor;
    }
}
