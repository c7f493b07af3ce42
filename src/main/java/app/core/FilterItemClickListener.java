/*
 * Routes taps on the host's list items by item code through the host's presenter. Code 3 deselects
 * the item and code 6 opens its menu, while other codes do nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener extends ThrottledItemClickListener {
	final StopDetailActivity host;

	FilterItemClickListener(StopDetailActivity host) {
		this.host = host;
	}

	public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		StopDetailActivity stopDetailActivity = this.host;
		AbstractSessionState item = (AbstractSessionState) stopDetailActivity.adapter.getItem(position);
		switch(item.getCode()) {
			case 3:
				((StopListView) this.host.presenter).deselectItem(item);
				return;
			case 6:
				((StopListView) this.host.presenter).showItemMenu(item);
				break;
			default:
				break;
		}
	}
}
