/*
 * Applies each search query text to the adapter's filter, with the activity as listener, so that
 * onFilterComplete updates the empty-state views.
 */
package app.core;

import app.core.Action1;

class SearchQueryListener4 implements Action1 {

    final TerminalActivity activity;

    SearchQueryListener4(TerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object text) {
        applyQuery((String) text);
    }

    public void applyQuery(String text) {
        activity.adapter.getFilter().filter(text, activity);
    }
}
