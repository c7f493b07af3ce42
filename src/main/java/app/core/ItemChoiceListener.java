/*
 * Drives the list's multi-choice action mode on the stop process screen. Starting the mode
 * inflates the selection menu, stores the mode on the activity, makes the content list
 * non-clickable and sets refreshing; ending the mode reverses each of these and clears the
 * presenter's selection. Each checked-state change toggles one id in the adapter's selection,
 * under a selection mode taken from the item's count. The context action collects the selected
 * items and hands them to the presenter as order items or as packages.
 */
package app.core;

import kam.android.ids.R;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

class ItemChoiceListener implements AbsListView.MultiChoiceModeListener {

    final StopProcessActivity owner;

    ItemChoiceListener(StopProcessActivity stopContentPresenter) {
        owner = stopContentPresenter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.stop_process_content_item_selected_menu, menu);

        // The activity keeps the mode so it can be finished from here when the last item is
        // unchecked.
        owner.actionMode = mode;
        owner.findViewById(R.id.stop_content_list).setClickable(false);

        disableActions();

        ((StopContentView) owner.presenter).showEmpty();
        return true;
    }

    private void disableActions() {
        owner.setRefreshing(true);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // Returning false tells the framework the menu was not changed.
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_context_menu) {
            applySelection();
            return true;
        }
        return false;
    }

    private void applySelection() {
        // The selected position serves as the selection mode: 1 and 2 hold order items and 4 and 5
        // hold packages. Any other value leaves the switch without calling the presenter.
        int mode = owner.adapter.getSelectedPosition();
        List<Long> originalSelectedIds = owner.adapter.getSelectionIds();
        List<ListItemSource> result = new ArrayList<>(originalSelectedIds.size());
        for (Long id : originalSelectedIds) {
            long itemId = id;
            ListItemSource item = owner.adapter.findItem(mode, itemId);
            if (item != null) {
                result.add(item);
            } else {
                // An id whose item no longer exists is skipped with a warning rather than failing
                // the whole selection.
                owner.logger.warn("Item does not exist anymore, id={}.", itemId);
            }
        }
        switch (mode) {
            case 1:
            case 2:
                List<OrderItem> orderResult = new ArrayList<>();
                for (ListItemSource item : result) {
                    orderResult.add((OrderItem) item);
                }
                ((StopContentView) owner.presenter).showOrderItems(orderResult);
                break;
            case 4:
            case 5:
                List<OrderContentItem> packageResult = new ArrayList<>();
                for (ListItemSource item : result) {
                    packageResult.add((OrderContentItem) item);
                }
                ((StopContentView) owner.presenter).showPackages(packageResult);
                break;
        }
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        owner.actionMode = null;
        owner.resetSelection();

        owner.findViewById(R.id.stop_content_list).setClickable(true);
        enableActions();

        ((StopContentView) owner.presenter).clearSelection();
    }

    private void enableActions() {
        owner.setRefreshing(false);
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        int newMode = owner.adapter.getItemAt(position).getCount();
        // Checking an item of another mode while items are already selected leaves the selection
        // unchanged and asks the presenter to switch from the current mode to the new one.
        if (owner.adapter.hasSelection() && owner.adapter.getSelectedPosition() != newMode) {
            ((StopContentView) owner.presenter).switchSelectionMode(owner.adapter.getSelectedPosition(), newMode);
            return;
        }
        // Toggles the id, so checking the same id a second time removes it.
        if (owner.adapter.isSelectedAt(newMode, id)) {
            owner.adapter.removeSelection(id);
        } else {
            owner.adapter.addSelectionAtPosition(newMode, id);
        }
        // Unchecking the last item finishes the action mode, which runs onDestroyActionMode.
        // Otherwise the title is updated with the count, which is passed both for choosing the
        // plural and for formatting.
        if (owner.adapter.getSelectionCount() == 0) {
            owner.actionMode.finish();
        } else {
            mode.setTitle(owner
                    .getContext()
                    .getResources()
                    .getQuantityString(R.plurals.list_number_of_items_selected,
                        owner.adapter.getSelectionCount(), owner.adapter.getSelectionCount()));
        }
    }
}
