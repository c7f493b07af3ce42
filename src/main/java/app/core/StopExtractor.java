/*
 * Func1 that maps each LoadingSession to the Reservation its getOrder returns.
 */
package app.core;

import app.core.Func1;

class StopExtractor implements Func1<LoadingSession, Reservation> {
    final LoadingRepositoryBase context;

    StopExtractor(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public Reservation call(LoadingSession session) {
        return session.getOrder();
    }
}
