package app.core;

import app.core.aVV;
import app.core.aWC;

class HeaderLoader implements aWC {

    final LoadingSummaryBuilder builder;

    HeaderLoader(final LoadingSummaryBuilder builder) {
        super();
        this.builder = builder;
    }

    @Override
    public Object c(final Object value) {
        return loadHeader((Long) value);
    }

    /**
     * Reads the header for one id through the builder's cacheApi repository.
     */
    public aVV<SyncCursor> loadHeader(final Long id) {
        return this.builder.repository.observeStatusById(id);
    }

}
