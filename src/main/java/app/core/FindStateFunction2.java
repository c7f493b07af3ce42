/*
 * Does the same lookup as FindStateFunction, stop id to status record through the service's
 * pageTable, but is reached from ListChildrenTask for its reset pipeline.
 */
package app.core;

class FindStateFunction2 implements Func1 {

    final ListChildrenTask owner;

    FindStateFunction2(ListChildrenTask owner) {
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
