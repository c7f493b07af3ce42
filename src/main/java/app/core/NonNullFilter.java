/*
 * Predicate for BatchLoadTask that drops the null media items ItemLookup emits when a lookup finds
 * nothing.
 */
package app.core;

class NonNullFilter implements Func1 {

    final BatchLoadTask parent;

    NonNullFilter(BatchLoadTask batchLoadTask) {
        parent = batchLoadTask;
    }

    @Override
    public Object call(Object value) {
        return isPresent((MediaItem) value);
    }

    public Boolean isPresent(MediaItem item) {
        return item != null;
    }
}
