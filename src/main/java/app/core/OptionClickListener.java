/*
 * Throttled click handler for the first status list. It reads the tapped position's option from
 * the activity's adapter and passes that option's id to the presenter's onStatusSelected.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class OptionClickListener extends ThrottledItemClickListener {
    final StatusAssignmentActivity owner;

    OptionClickListener(StatusAssignmentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((FlowPresenter)this.owner.presenter).onStatusSelected(this.owner.adapter.getOption(position).getOptionId());
    }
}
