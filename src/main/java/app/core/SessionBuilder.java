package app.core;

/**
 * Builds the loading session on the equipment status header that StopLookup read.
 */
class SessionBuilder implements Func1<SyncCursor, LoadingSession> {
    final LoadingRepositoryBase context;

    SessionBuilder(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public LoadingSession call(SyncCursor header) {
        return new LoadingSession(context.database, header);
    }
}
