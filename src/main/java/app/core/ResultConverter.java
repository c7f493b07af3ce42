/*
 * Func1 that turns a LoadingSession into a LoadingCapacity by handing it to the repository's
 * computeCapacity.
 */
package app.core;

import app.core.Func1;

class ResultConverter implements Func1<LoadingSession, LoadingCapacity> {
    final LoadingRepositoryBase context;

    ResultConverter(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public LoadingCapacity call(LoadingSession session) {
        return context.computeCapacity(session);
    }
}
