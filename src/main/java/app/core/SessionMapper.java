/*
 * Wraps each sync cursor as a new LoadingSession over the owner's database with that cursor as
 * header; each call creates a fresh session.
 */
package app.core;

import app.core.Func1;

class SessionMapper implements Func1<SyncCursor, LoadingSession> {
    final LoadingRepositoryBase owner;

    SessionMapper(LoadingRepositoryBase owner) {
        this.owner = owner;
    }

    @Override
    public LoadingSession call(final SyncCursor item) {
        return toSession(item);
    }


    public LoadingSession toSession(final SyncCursor header) {
        return new LoadingSession(owner.database, header);
    }
}
