/*
 * Sets a header's priority to the index given at construction; LoadingOperations.setIndex maps
 * each header through it before reloading status items.
 */
package app.core;

import app.core.Func1;

class IndexSetter implements Func1 {

    final LoadingOperations operations;
    final int index;

    IndexSetter(final LoadingOperations operations, final int index) {
        super();
        this.operations = operations;
        this.index = index;
    }

    @Override
    public Object call(final Object value) {
        return applyIndex((SyncCursor) value);
    }

    /**
     * Changes the header in place and returns that same object, so the reload stage receives the
     * changed header.
     */
    public SyncCursor applyIndex(final SyncCursor header) {
        header.setPriority(this.index);
        return header;
    }

}
