/*
 * Drives the list's modal multi-selection: it inflates the context menu, keeps the action mode and
 * the selection in the activity and its adapter, and shows the selected count as the mode's title.
 * Each check change asks the presenter whether the item may join the current selection, and a
 * non-empty answer is shown as a toast instead of toggling the item. When the mode ends, the
 * activity's reference to it is cleared and the description panel is re-enabled.
 */
package app.core;

import kam.android.ids.R;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

class ItemChoiceCallback implements AbsListView.MultiChoiceModeListener {

    final StopDetailActivity activity;

    ItemChoiceCallback(StopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Cleared before refresh2 so that its finishActionMode call finds null and does not finish
        // this already-ending mode again.
        activity.actionMode = null;
        activity.refresh2();
        activity.stopDescription.setEnabled(true);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.route_preview_item_selected_menu, menu);
        activity.actionMode = mode;
        if (activity.adapter.getSelectionCount() > 0) {
            showSelectionTitle(mode);
        }
        // The panel stays disabled for the whole mode; onDestroyActionMode re-enables it.
        activity.stopDescription.setEnabled(false);
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        if (item.getItemId() == R.id.action_context_menu) {
            activity.performContextAction();
            return true;
        }
        return false;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        AbstractSessionState data = activity.adapter.getItemAt(position);
        // The first item checked fixes selectionKey to its code, and the presenter compares each
        // later item against that key.
        if (activity.adapter.getSelectionCount() == 0) {
            activity.selectionKey = data.getCode();
        }
        String message;
        if (!TextUtils.isEmpty(message = ((StopListView)activity.presenter)
                .formatItemLabel(data, activity.selectionKey))) {
            // A refused first item leaves nothing selected, so the empty mode is closed before the
            // toast is shown.
            if (activity.adapter.getSelectionCount() == 0) {
                activity.finishActionMode();
            }
            new ToastHelper().showToast(activity, message);
        } else {
            // The item is toggled under its own code: ids already selected are removed and the
            // others are added, then the title is recounted.
            if (activity.adapter.isSelectedAt(data.getCode(), id)) {
                activity.adapter.removeSelection(id);
            } else {
                activity.adapter.addSelectionAtPosition(data.getCode(), id);
            }
            showSelectionTitle(mode);
            // Unchecking the last item ends the mode.
            if (activity.adapter.getSelectionCount() == 0) {
                activity.finishActionMode();
            }
        }
    }

    private void showSelectionTitle(ActionMode mode) {
        mode.setTitle(activity.getResources()
                .getQuantityString(R.plurals.list_number_of_items_selected,
                        activity.adapter.getSelectionCount(),
                        activity.adapter.getSelectionCount()));
    }
}
