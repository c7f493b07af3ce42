/*
 * Throttled list tap handler used from initViews. It passes the option code at the tapped position
 * to selectBodyPart.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class DamageOptionClickListener extends ThrottledItemClickListener {

    final DamageAssignmentActivity activity;
    
    DamageOptionClickListener(DamageAssignmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((DamagePresenter) activity.presenter).selectBodyPart(activity.adapter.getItemAt(position).first);
    }
}
