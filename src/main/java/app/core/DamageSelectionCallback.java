/*
 * Drives the multi-select action mode of the photo list in PhotoActivity2. Entering the mode
 * stores it on the activity, hides the add-photo button and posts a busy StatusChange. Leaving the
 * mode undoes those steps and refreshes the buttons. Each check change mirrors the item id into
 * the photo adapter's selection and updates a running count, which is shown as the mode title. The
 * discard action passes the adapter's selected ids to the presenter for removal.
 */
package app.core;

import de.greenrobot.event.EventBus;
import kam.android.ids.R;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;


/*package*/ class DamageSelectionCallback implements AbsListView.MultiChoiceModeListener {

    private final PhotoActivity2 owner;
    /**
     * Running number of checked items. It is reset to zero when the mode ends, so the next
     * selection starts from zero.
     */
    private int selectedCount;

    /*package*/ DamageSelectionCallback(PhotoActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.photodoc_item_selected_menu, menu);
        owner.actionMode = mode;
        owner.addPhotoButton.setVisibility(View.GONE);
        // The busy status posted here is cleared in onDestroyActionMode, so the two posts come in
        // pairs.
        EventBus.getDefault().post(new StatusChange().setBusy(true));
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        owner.actionMode = null;
        this.selectedCount = 0;
        owner.refreshButtons();
        owner.addPhotoButton.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new StatusChange().setBusy(false));
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.photodoc_action_discard) {
            PhotoPresenter2 presenter = (PhotoPresenter2) owner.presenter;
            // Removal uses the ids tracked in the adapter rather than the list's checked
            // positions.
            presenter.removePhotos(owner.photoAdapter.getSelectedIds());
            return true;
        }
        return false;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        // The selection stores the adapter's id for the position, not the id argument passed in.
        long itemId = owner.photoAdapter.getItemId(position);
        if (checked) {
            selectedCount++;
            owner.photoAdapter.selectId(itemId);
        } else {
            selectedCount--;
            owner.photoAdapter.deselectId(itemId);
        }
        // The title uses a plural string. For example, three checks and one uncheck leave a count
        // of 2.
        mode.setTitle(owner.getContext().getResources().getQuantityString(
                R.plurals.list_number_of_items_selected,
                selectedCount,
                selectedCount));
    }
}
