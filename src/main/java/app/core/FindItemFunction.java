/*
 * Maps an id to its stored item through the PageListService's itemTable, reached as
 * owner.owner.service; SyncPagesTask uses it as its first map step.
 */
package app.core;

class FindItemFunction implements Func1 {

    final SyncPagesTask owner;

    FindItemFunction(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return findItem((Long) param);
    }

    public DeviceInfo3 findItem(Long id) {
        return this.owner.owner.service.itemTable.findContainer(id);
    }
}
