/*
 * Applies the id and name fixed at construction to a loading session by calling addDeviation, and
 * returns its Boolean result as the function's result.
 */
package app.core;

import app.core.Func1;

class ActivityPredicate implements Func1<LoadingSession, Boolean> {
    final LoadingRepositoryBase owner;
    final long id;
    final String name;

    ActivityPredicate(LoadingRepositoryBase owner, long id, String name) {
        this.owner = owner;
        this.id = id;
        this.name = name;
    }

    @Override
    public Boolean call(final LoadingSession session) {
        return session.addDeviation(id, name);
    }
}
