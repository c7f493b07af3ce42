package app.core;

import app.core.aWC;

class StopExtractor implements aWC<LoadingSession, Reservation> {
    final LoadingRepositoryBase context;

    StopExtractor(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public Reservation c(LoadingSession session) {
        // Passes the session's order through unchanged, so a null is returned as is.
        return session.getOrder();
    }
}
