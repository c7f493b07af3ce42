/*
 * Map function for SearchResultTask that turns each id into a Stop from the search service's list
 * store. A missing stop comes back as null and is then dropped by NonNullDetailFilter.
 */
package app.core;

class DetailLoader implements Func1 {

    final SearchResultTask parent;

    DetailLoader(SearchResultTask searchResultTask) {
        parent = searchResultTask;
    }

    @Override
    public Object call(Object value) {
        return fetchDetail((Long) value);
    }

    public Stop fetchDetail(Long id) {
        return parent.parent.owner.accountApi.getStop(id);
    }
}
