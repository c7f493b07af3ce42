/*
 * Drives the contextual action mode of the photo grid. Entering the mode hides the add-photo
 * button and posts an active StatusChange, and leaving it reverses both. Each check or uncheck
 * updates the adapter's selection and the mode title. The discard action passes the adapter's
 * selected ids to the overview presenter for removal.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

/**
 * Callback class for toggling the contextual action mode when choosing photos
 */
class PhotoChoiceModeListener implements AbsListView.MultiChoiceModeListener {

	final PhotoActivity owner;
	/**
	 * Number of currently checked items, used only for the plural title; it is reset to zero when
	 * the mode ends.
	 */
	private int checkedCount;

	PhotoChoiceModeListener(PhotoActivity owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework the menu was not changed.
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		owner.actionMode = null;
		checkedCount = 0;
		owner.dismissActionMode();
		owner.addPhotoButton.setVisibility(View.VISIBLE);
		EventBus.getDefault().post(new StatusChange().setActive(false));
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.photodoc_item_selected_menu, menu);
		owner.actionMode = mode;
		owner.addPhotoButton.setVisibility(View.GONE);
		EventBus.getDefault().post(new StatusChange().setActive(true));
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		if (item.getItemId() == R.id.photodoc_action_discard) {
			((SwapBodyOverviewPresenter) owner.presenter).removeImages(owner.photoAdapter.getSelectedIds());
			return true;
		}
		return false;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		long entryId = owner.photoAdapter.getItemId(position);
		if (checked) {
			checkedCount++;
			owner.photoAdapter.selectId(entryId);
		} else {
			checkedCount--;
			owner.photoAdapter.deselectId(entryId);
		}
		// The count is both the plural selector and the format argument, so checking two items
		// shows the quantity string for 2.
		mode.setTitle(owner.getContext().getResources().getQuantityString(R.plurals.list_number_of_items_selected, checkedCount, checkedCount));

	}

}
