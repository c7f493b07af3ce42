/*
 * Turns a header id into the cache API's stream of that header;
 * LoadingSummaryBuilder.loadSummariesByIds flat-maps every requested id through it.
 */
package app.core;

import app.core.Observable;
import app.core.Func1;

class HeaderLoader implements Func1 {

    final LoadingSummaryBuilder builder;

    HeaderLoader(final LoadingSummaryBuilder builder) {
        super();
        this.builder = builder;
    }

    @Override
    public Object call(final Object value) {
        return loadHeader((Long) value);
    }

    /**
     * The id must be a Long, since call casts its argument before passing it on.
     */
    public Observable<SyncCursor> loadHeader(final Long id) {
        return this.builder.repository.observeStatusById(id);
    }

}
