/*
 * Pushes every search text change into a subject for downstream consumers. Submitting only removes
 * focus from the search view.
 */
package app.core;

import android.widget.SearchView;

class SearchQueryListener2 implements SearchView.OnQueryTextListener
{
	final ClickTarget host;

	final PublishSubject queryConsumer;

	SearchQueryListener2(ClickTarget target, PublishSubject queryConsumer)
	{
		this.host = target;
		this.queryConsumer = queryConsumer;
	}

	@Override
	public boolean onQueryTextSubmit(String query)
	{
		host.searchView.clearFocus();
		// Returning true marks the submit as handled here.
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText)
	{
		queryConsumer.onNext(newText);
		return true;
	}
}
