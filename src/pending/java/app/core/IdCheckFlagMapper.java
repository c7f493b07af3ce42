package app.core;

import app.core.aWC;

class IdCheckFlagMapper implements aWC {
    final OrderPlanner owner;

    IdCheckFlagMapper(OrderPlanner orderPlanner) {
        owner = orderPlanner;
    }

    /**
     * True when linked to "IDCHECK". hasPending counts these values.
     */
    public Boolean hasIdCheck(MediaItem c)
    {
        return c.isLinkedTo("IDCHECK");
    }
    @Override
    public Object c(Object value)
    {
        return hasIdCheck((MediaItem) value);
    }
}
