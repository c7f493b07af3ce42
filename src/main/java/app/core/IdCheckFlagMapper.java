/*
 * Filter predicate for OrderPlanner.hasPending: maps a revision to true when it is linked to
 * "IDCHECK", so only those revisions are counted.
 */
package app.core;

import app.core.Func1;

class IdCheckFlagMapper implements Func1 {
    final OrderPlanner owner;

    IdCheckFlagMapper(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    public Boolean hasIdCheck(MediaItem c)
    {
        return c.isLinkedTo("IDCHECK");
    }
    @Override
    public Object call(Object value)
    {
        return hasIdCheck((MediaItem) value);
    }
}
