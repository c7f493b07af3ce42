/*
 * Func1 that maps each LoadingSession it receives to the MediaItem returned by its getOrderConfig;
 * other input types fail with ClassCastException.
 */
package app.core;

import app.core.Func1;

class OrderExtractor implements Func1 {
    final LoadingRepositoryBase context;

    OrderExtractor(LoadingRepositoryBase repository) {
        context = repository;
    }

    @Override
    public Object call(Object input) {
        return getOrder((LoadingSession) input);
    }

    public MediaItem getOrder(LoadingSession session) {
        return session.getOrderConfig();
    }
}
