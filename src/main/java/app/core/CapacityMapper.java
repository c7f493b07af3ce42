/*
 * Maps a loading session to its line count for the owner's source name, reading
 * owner.getSourceName anew at each call.
 */
package app.core;

import app.core.Func1;

class CapacityMapper implements Func1<LoadingSession, Integer> {
    final LoadingRepositoryBase owner;

    CapacityMapper(LoadingRepositoryBase owner) {
        this.owner = owner;
    }

    @Override
    public Integer call(final LoadingSession item) {
        return capacityOf(item);
    }


    public Integer capacityOf(final LoadingSession session) {
        return session.countLines(owner.getSourceName());
    }
}
