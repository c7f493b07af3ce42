/*
 * Handles a click on a row of the owner's adapter by calling the presenter's selectIndex with the
 * first value of the pair at that position.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class DamageKindSelectListener extends ThrottledItemClickListener {
	final DamageAssignmentActivity2 owner;

	DamageKindSelectListener(DamageAssignmentActivity2 owner) {
		this.owner = owner;
	}

	@Override
	public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
		((DamagePresenter2)owner.presenter).selectIndex(owner.adapter.getItem(position).first);
	}
}
