package app.core;

import java.util.concurrent.Callable;

class SessionCopyTask implements Callable {

    final EntityCloner owner;
    final Session source;
    final Ticket stop;

    SessionCopyTask(EntityCloner owner, Session source, Ticket stop) {
        this.owner = owner;
        this.source = source;
        this.stop = stop;
    }

    @Override
    public Object call() {
        return copySession();
    }

    public Session copySession() {
        Session clone = source.copy();
        clone.setId(null);
        clone.setTicketId(stop.getTicketId());
        owner.loadingEquipmentDao.e(clone);
        return clone;
    }
}
