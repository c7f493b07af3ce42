/*
 * Drives multi-choice selection in a route list's action mode. Creating the mode inflates its menu
 * and disables the command bar. Each checked-state change toggles the item in the adapter's
 * selection unless the presenter returns a message for it. Destroying the mode clears the
 * selection.
 */
package app.core;

import kam.android.ids.R;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

class RouteSelectionCallback implements AbsListView.MultiChoiceModeListener {
  final BaseRouteActivity owner;

  RouteSelectionCallback(BaseRouteActivity owner) {
    this.owner = owner;
  }

  @Override
  public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
    // Returning false tells the framework the menu was not changed.
    return false;
  }

  @Override
  public void onDestroyActionMode(ActionMode mode) {
    // actionMode is cleared before the selection, so the activity sees no active mode while
    // clearing.
    owner.actionMode = null;
    owner.clearSelection();
  }

  @Override
  public boolean onCreateActionMode(ActionMode mode, Menu menu) {
    MenuInflater inflater = mode.getMenuInflater();
    inflater.inflate(R.menu.route_preview_item_selected_menu, menu);
    // The command bar is disabled while stops are selected (setVisible(true) disables it).
    owner.setVisible(true);
    owner.actionMode = mode;

    // When the mode starts with items already selected, the title is set at once; otherwise it
    // waits for the first change.
    if (owner.adapter.getSelectionCount() > 0) {
      updateSelectionTitle(mode);
    }

    return true;
  }

  @Override
  public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
    if (item.getItemId() == R.id.action_context_menu) {
      owner.showContextMenu();
      return true;
    }

    return false;
  }

  @Override
  public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
    RouteStop item = (RouteStop) owner.adapter.getItem(position);
    // A non-empty title from the presenter is treated as error text: the item is not toggled and
    // the text is shown in a toast.
    String error = ((RouteListView) owner.presenter).getItemTitle(item);

    if (TextUtils.isEmpty(error)) {
      // Toggles by id regardless of the checked flag passed in, e.g. an id already selected is
      // removed.
      if (owner.adapter.isSelected(id)) {
        owner.adapter.removeSelection(id);
      } else {
        owner.adapter.addSelectionId(id);
      }

      updateSelectionTitle(mode);

      // Deselecting the last item ends selection mode.
      if (owner.adapter.getSelectionCount() == 0) {
        owner.exitSelection();
      }
    } else {
      // A rejected tap when nothing is selected also ends the mode, so it does not stay open
      // empty.
      if (owner.adapter.getSelectionCount() == 0) {
        owner.exitSelection();
      }

      new ToastHelper().showToast(owner, error);
    }
  }

  private void updateSelectionTitle(ActionMode mode) {
    // The count both picks the plural form and is formatted into it, e.g. 3 selects the form for 3
    // and shows 3.
    String format = owner.getResources().getQuantityString(
        R.plurals.list_number_of_items_selected, owner.adapter.getSelectionCount(),
        owner.adapter.getSelectionCount());

    mode.setTitle(format);
  }
}
