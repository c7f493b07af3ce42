package app.core;

import app.core.aWC;

class HeaderExtractor implements aWC {
    final LoadingRepositoryBase context;

    HeaderExtractor(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public Object c(Object input) {
        // Input must be a LoadingSession, or the cast throws ClassCastException.
        return getInfo((LoadingSession) input);
    }

    public SyncCursor getInfo(LoadingSession session) {
        return session.getHeader();
    }
}
