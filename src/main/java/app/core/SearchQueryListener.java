/*
 * Connects a SearchView to a signal. Submitting only clears focus, while every text change,
 * including an empty one, goes to signal.onNext. Both return true, marking the event handled.
 */
package app.core;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final AppSearchView searchView;
    final PublishSubject signal;

    SearchQueryListener(AppSearchView searchView, PublishSubject signal) {
        this.searchView = searchView;
        this.signal = signal;
    }

    @Override public boolean onQueryTextSubmit(String query) {
        searchView.clearFocus();
        return true;
    }
    @Override public boolean onQueryTextChange(String newText) {
        signal.onNext(newText);
        return true;
    }
}
