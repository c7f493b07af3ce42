/*
 * Func1 over LoadingSession that returns the Boolean from removeDeviations, called with the id and
 * collection fixed at construction, so every session is tested against the same pair.
 */
package app.core;

import java.util.Collection;

import app.core.Func1;

class StopMembershipFilter implements Func1 {
    final LoadingRepositoryBase context;
    final long id;
    final Collection stops;

    StopMembershipFilter(LoadingRepositoryBase repository, long id, Collection stops) {
        context = repository;
        this.id = id;
        this.stops = stops;
    }

    @Override
    public Object call(Object input) {
        return matches((LoadingSession) input);
    }

    public Boolean matches(LoadingSession session) {
        return session.removeDeviations(id, stops);
    }
}
