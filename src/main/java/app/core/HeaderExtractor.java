/*
 * Func1 that maps each LoadingSession it receives to the SyncCursor returned by the session's
 * getHeader; input of another type fails with ClassCastException.
 */
package app.core;

import app.core.Func1;

class HeaderExtractor implements Func1 {
    final LoadingRepositoryBase context;

    HeaderExtractor(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public Object call(Object input) {
        return getInfo((LoadingSession) input);
    }

    public SyncCursor getInfo(LoadingSession session) {
        return session.getHeader();
    }
}
