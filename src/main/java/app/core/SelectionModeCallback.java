/*
 * Drives the container list's multi-select action mode for TerminalActivity. It publishes the mode
 * in activity.actionMode and keeps the selection in the adapter rather than the list. It refuses
 * items for which the presenter returns a message, and hands the selection to finish2 from the
 * context menu. When the mode ends, the reference and the selection are both cleared.
 */
package app.core;

import kam.android.ids.R;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.MenuInflater;

class SelectionModeCallback implements android.widget.AbsListView.MultiChoiceModeListener {

    final TerminalActivity activity;

    SelectionModeCallback(TerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
        activity.actionMode = null;
        activity.showContent();
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
        MenuInflater menuInflater = mode.getMenuInflater();
        menuInflater.inflate(R.menu.route_preview_item_selected_menu, menu);
        activity.actionMode = mode;
        // A selection that already exists when the mode starts gets its count as the title at
        // once.
        if (activity.adapter.getSelectionCount() > 0)
            updateTitle(mode);
        return true;
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
        boolean result = false;
        if (item.getItemId() == R.id.action_context_menu) {
            activity.finish2();
            result = true;
        }
        return result;
    }

    /**
     * An empty title from titleOf means the item may be selected, so its id is toggled; otherwise
     * the text is shown as a toast and the item stays unselected. Either path ends the mode once
     * nothing is selected, for example when the first long-pressed item is refused.
     */
    @Override
    public void onItemCheckedStateChanged(android.view.ActionMode mode, int position, long id, boolean checked) {
        BaseItem item = activity.adapter.getItemAt(position);
        String toastText = ((SelectableListView) activity.presenter).titleOf(item);
        if (TextUtils.isEmpty(toastText)) {
            if (activity.adapter.isSelectedAt(item.getType(), id))
                activity.adapter.removeSelection(id);
            else
                activity.adapter.addSelectionAtPosition(item.getType(), id);
            updateTitle(mode);
            if (activity.adapter.getSelectionCount() == 0)
                activity.finishActionMode();
        } else {
            if (activity.adapter.getSelectionCount() == 0)
                activity.finishActionMode();
            activity.showToast(toastText);
        }
    }

    private void updateTitle(ActionMode mode) {
        mode.setTitle(String.valueOf(activity.adapter.getSelectionCount()));
    }
}
