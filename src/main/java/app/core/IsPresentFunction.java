/*
 * Filter predicate for SyncPagesTask that keeps only non-null status records, so stops without a
 * record are skipped rather than updated.
 */
package app.core;

class IsPresentFunction implements Func1 {

    final SyncPagesTask owner;

    IsPresentFunction(SyncPagesTask owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object param) {
        return isPresent((OptionalRecord) param);
    }

    public Boolean isPresent(OptionalRecord detail) {
        return detail != null;
    }
}
