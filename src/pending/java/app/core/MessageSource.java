package app.core;

import app.core.aVV;

public interface MessageSource {

    /**
     * Returns search results for the query text q.
     */
    aVV<UpdateResult> load(String q);
}
