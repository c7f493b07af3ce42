/*
 * Sets a header's retry count to the value given at construction; LoadingOperations.setCount maps
 * each header through it before reloading status items.
 */
package app.core;

import app.core.Func1;

class CountSetter implements Func1 {

    final LoadingOperations operations;
    final int count;

    CountSetter(final LoadingOperations operations, final int count) {
        super();
        this.operations = operations;
        this.count = count;
    }

    @Override
    public Object call(final Object value) {
        return applyCount((SyncCursor) value);
    }

    /**
     * Changes the cursor in place and returns that same object; anything other than a SyncCursor
     * passed to call fails the cast.
     */
    public SyncCursor applyCount(final SyncCursor cursor) {
        cursor.setRetryCount(this.count);
        return cursor;
    }

}
