/*
 * Throttled list tap handler that looks up the option code at the tapped position in the
 * activity's adapter and passes it to the presenter's selectBodyPart.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class DamageListClickListener extends ThrottledItemClickListener {

    final DamageAssignmentActivity activity;

    DamageListClickListener(DamageAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((DamagePresenter) activity.presenter).selectBodyPart(activity.adapter.getItemAt(position).first);
    }
}
