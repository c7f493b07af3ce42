/*
 * Turns a tap on a container row into a selection. The row's ContainerInfo is looked up by
 * position in the screen's adapter and passed to the presenter's selectContainer.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ContainerItemClickListener extends ThrottledItemClickListener {
	final ContainerSelectionActivity screen;

	ContainerItemClickListener(ContainerSelectionActivity screen) {
		this.screen = screen;
	}

	public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		ContainerSelectionActivity presenter = this.screen;
		((ContainerSelectionPresenter) presenter.presenter).selectContainer(this.screen.adapter.getContainer(position));
	}
}
