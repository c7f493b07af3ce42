/*
 * Callable behind SearchService.searchItems that carries the ids, options and refresh flag. When
 * called, it hands a SearchResultTask to the store's submit and returns that task's result.
 */
package app.core;

import java.util.List;
import java.util.concurrent.Callable;

class SearchTask implements Callable {

    final SearchService owner;

    final List items;

    /**
     * Passed unchanged to getStopNotes for each stop.
     */
    final Object[] options;

    final boolean forceRefresh;

    SearchTask(SearchService searchService, List list, Object[] aobj, boolean flag) {
        owner = searchService;
        items = list;
        options = aobj;
        forceRefresh = flag;
    }

    @Override
    public Object call() {
        return execute();
    }

    public SearchResult execute() {
        return owner.client.submit(new SearchResultTask(this));
    }
}
