/*
 * Maps an order id to its revision from the shared StopDataHolder; OrderPlanner.hasPending feeds
 * these revisions to the ID-check filter.
 */
package app.core;

import app.core.Func1;

class RevisionLoader implements Func1 {
    final OrderPlanner owner;

    RevisionLoader(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    public MediaItem loadRevision(Long t)
    {
        return StopDataHolder.INSTANCE.findOrder(t);
    }
    @Override
    public Object call(Object value)
    {
        return loadRevision((Long) value);
    }
}
