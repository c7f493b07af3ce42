/*
 * Sends a click on a row to the presenter's selectOption with the first value of the adapter's
 * pair at that row, where the kind listeners call selectIndex.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class DamagePositionSelectListener extends ThrottledItemClickListener {
	final DamageAssignmentActivity2 owner;

	DamagePositionSelectListener(DamageAssignmentActivity2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		((DamagePresenter2)owner.presenter).selectOption(owner.adapter.getItem(position).first);
	}
}
