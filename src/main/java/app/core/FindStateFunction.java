/*
 * Maps a stop to its status record by stop id through PageListService.pageTable; in SyncPagesTask,
 * IsPresentFunction then drops stops without a record.
 */
package app.core;

class FindStateFunction implements Func1 {

    final SyncPagesTask owner;

    FindStateFunction(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return findState((Stop) param);
    }

    public OptionalRecord findState(Stop segment) {
        return this.owner.owner.service.pageTable.getStatusForStop(segment.getId());
    }
}
