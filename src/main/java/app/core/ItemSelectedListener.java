/*
 * Turns a tap on a status row into the selected option's id for the presenter.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectedListener extends ThrottledItemClickListener {
    final StatusAssignmentActivity activity;

    ItemSelectedListener(StatusAssignmentActivity activity) {
        this.activity = activity;
    }

    /**
     * The position is resolved through the activity's adapter, and only the option id reaches
     * onStatusSelected.
     */
    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((FlowPresenter) this.activity.presenter).onStatusSelected(this.activity.adapter.getOption(position).getOptionId());
    }
}
