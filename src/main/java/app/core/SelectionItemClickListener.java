/*
 * Throttled click handler for the sub-status list. StatusAssignmentActivity.showSubStatuses
 * installs it, and it passes the tapped option's id to onSubStatusSelected.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class SelectionItemClickListener extends ThrottledItemClickListener {
    final StatusAssignmentActivity owner;

    SelectionItemClickListener(StatusAssignmentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((FlowPresenter)this.owner.presenter).onSubStatusSelected(this.owner.adapter.getOption(position).getOptionId());
    }
}
