/*
 * Throttled list tap handler set by showRemovableOptions. It passes the option code at the tapped
 * position to the presenter's selectDamageType.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class DamageOptionSelectListener extends ThrottledItemClickListener {

    final DamageAssignmentActivity activity;

    DamageOptionSelectListener(DamageAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((DamagePresenter) activity.presenter).selectDamageType(activity.adapter.getItemAt(position).first);
    }
}
