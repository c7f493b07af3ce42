/*
 * Keeps cursors whose priority differs from their retry count; OrderChecks.isComplete uses it for
 * its second count.
 */
package app.core;

class ItemMismatchFilter implements Func1 {
    final OrderChecks checks;

    ItemMismatchFilter(OrderChecks checks) {
        this.checks = checks;
    }

    @Override
    public Object call(Object value) {
        return isMismatch((SyncCursor) value);
    }

    public Boolean isMismatch(SyncCursor item) {
        return item.getPriority() != item.getRetryCount();
    }
}
