/*
 * Contract for a search that returns one SearchResult for a list of ids, a refresh flag and extra
 * options.
 */
package app.core;

import java.util.List;

public interface SearchSource {

    Single<SearchResult> searchItems(List<Long> items, boolean forceRefresh, Object... options);
}
