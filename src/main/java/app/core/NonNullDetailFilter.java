/*
 * Predicate for SearchResultTask that keeps a Stop only when it is not null, dropping ids for
 * which DetailLoader found nothing.
 */
package app.core;

class NonNullDetailFilter implements Func1 {

    final SearchResultTask parent;

    NonNullDetailFilter(SearchResultTask searchResultTask) {
        parent = searchResultTask;
    }

    @Override
    public Object call(Object value) {
        return isNotNull((Stop) value);
    }

    public Boolean isNotNull(Stop entry) {
        return entry != null;
    }
}
