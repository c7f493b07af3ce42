/*
 * Map step for SyncPagesTask that saves the item with version 0 and then returns the journey found
 * by the item's getUpdatedAt() value, which NonNullFilter2 checks for null next.
 */
package app.core;

class ResetItemFunction implements Func1 {

    final SyncPagesTask owner;

    ResetItemFunction(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return resetItem((DeviceInfo3) param);
    }

    public Journey resetItem(DeviceInfo3 entity) {
        entity.setVersion(0);
        this.owner.owner.service.itemTable.saveContainer(entity);
        return this.owner.owner.service.itemTable.findLocation(entity.getUpdatedAt());
    }
}
