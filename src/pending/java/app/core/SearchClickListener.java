package app.core;

import android.view.View;

/**
 * Starts the host's search on any click.
 */
class SearchClickListener implements View.OnClickListener {
	final StopDetailActivity host;

	SearchClickListener(StopDetailActivity host) {
		this.host = host;
	}

	public void onClick(View view) {
		this.host.search();
	}
}
