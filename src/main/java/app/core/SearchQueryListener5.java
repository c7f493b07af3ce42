/*
 * Receives each search query string and runs it through the adapter's filter, with the activity as
 * completion listener so the empty views follow the result.
 */
package app.core;

class SearchQueryListener5 implements Action1 {

    final StopDetailActivity activity;

    SearchQueryListener5(StopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object item) {
        filterQuery((String)item);
    }

    public void filterQuery(String query) {
        activity.adapter.getFilter().filter(query, activity);
    }
}
