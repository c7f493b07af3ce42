package app.core;

import java.util.concurrent.Callable;

class TokenCopyTask implements Callable {

    final EntityCloner owner;
    final Token source;
    final Ticket stop;

    TokenCopyTask(EntityCloner owner, Token source, Ticket stop) {
        this.owner = owner;
        this.source = source;
        this.stop = stop;
    }

    @Override
    public Object call() {
        return copyToken();
    }

    public Token copyToken() {
        Token clone = source.copy();
        clone.setId(null);
        clone.setTicketId(stop.getTicketId());
        owner.hintDao.e(clone);
        return clone;
    }
}
