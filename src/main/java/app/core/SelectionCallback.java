/*
 * Drives the grid's multi-select action mode for a PhotoDocFragment. It keeps the fragment's
 * action mode, add button and adapter selection in step with the checked items. It also posts an
 * editing flag on the default EventBus when the mode opens and when it closes.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;

class SelectionCallback implements AbsListView.MultiChoiceModeListener {

	final PhotoDocFragment fragment;

	/**
	 * Number of checked items in the current action mode. Each check change raises or lowers it,
	 * and it is reset to zero when the mode ends.
	 */
	private int selectedCount;

	SelectionCallback(PhotoDocFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// Returning false tells the framework that the menu was not changed.
		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode) {
		// Clearing actionMode before calling hideUploading stops that call from finishing a mode
		// that is already ending.
		fragment.actionMode = null;
		selectedCount = 0;
		fragment.hideUploading();
		fragment.addButton.setVisibility(View.VISIBLE);
		EventBus.getDefault().post(new StatusChange().setEditing(false));
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu) {
		mode.getMenuInflater().inflate(R.menu.photodoc_item_selected_menu, menu);
		fragment.actionMode = mode;
		fragment.addButton.setVisibility(View.GONE);
		EventBus.getDefault().post(new StatusChange().setEditing(true));
		return true;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		if (item.getItemId() == R.id.photodoc_action_discard) {
			PhotoDocPresenterContract presenter = (PhotoDocPresenterContract) fragment.presenter;
			presenter.onPhotosDeleted(fragment.adapter.getSelectedIds());
			return true;
		}
		return false;
	}

	@Override
	public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
		// The selection is mirrored into the adapter by item id, so onSaveInstanceState can save
		// it.
		long itemId = fragment.adapter.getItemId(position);
		if (checked) {
			++selectedCount;
			fragment.adapter.selectId(itemId);
		} else {
			--selectedCount;
			fragment.adapter.deselectId(itemId);
		}
		// The count serves as both the plural selector and the format argument, so three checks
		// followed by one uncheck shows the string for 2.
		mode.setTitle(fragment.getContext()
				.getResources()
				.getQuantityString(R.plurals.list_number_of_items_selected, selectedCount, selectedCount)
		);
	}

}
