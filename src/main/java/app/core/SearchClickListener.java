package app.core;

import android.view.View;

/**
 * Resets the host's filters on any click of the reset filter button.
 */
class SearchClickListener implements View.OnClickListener {
	final StopDetailActivity host;

	SearchClickListener(StopDetailActivity host) {
		this.host = host;
	}

	public void onClick(View view) {
		this.host.clearSections();
	}
}
