/*
 * Filter predicate for SyncPagesTask that keeps an item unless its version equals 5, so version-5
 * items are neither reset nor listed.
 */
package app.core;

class IsActiveFunction implements Func1 {

    final SyncPagesTask owner;

    IsActiveFunction(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return isActive((DeviceInfo3) param);
    }

    public Boolean isActive(DeviceInfo3 entity) {
        return entity.getVersion() != 5;
    }
}
