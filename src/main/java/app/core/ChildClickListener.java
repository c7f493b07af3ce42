/*
 * Turns a tap on a child row of the summary's expandable list into a presenter showItem call with
 * the adapter's child at that position.
 */
package app.core;

import android.view.View;
import android.widget.ExpandableListView;

class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final LoadingEquipmentSummaryActivity activity;

    ChildClickListener(LoadingEquipmentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view,
          int groupPosition, int childPosition, long itemId) {

        activity.presenter.showItem(
              activity.adapter.getChildAt(groupPosition, childPosition));
        // Returning true marks the click as handled, so the list does no default handling.
        return true;
    }
}
