/*
 * Predicate for StopFetcher that passes a track list only when it holds at least one element; an
 * empty list yields false.
 */
package app.core;

import java.util.List;

class NonEmptyFilter implements Func1 {

    final StopFetcher parent;

    NonEmptyFilter(StopFetcher stopFetcher) {
        parent = stopFetcher;
    }

    @Override
    public Object call(Object value) {
        return hasItems((List) value);
    }

    public Boolean hasItems(List<Track> trackCollection) {
        return trackCollection.size() > 0;
    }
}
