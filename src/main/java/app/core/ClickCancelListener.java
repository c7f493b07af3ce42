/*
 * On click, calls the activity's focusBaseView and then opens the date picker for the tour start
 * date button.
 */
package app.core;

import android.view.View;

class ClickCancelListener implements View.OnClickListener {

    final MileageActivity owner;

    ClickCancelListener(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.focusBaseView();
        owner.showDatePicker(owner.tourStartDateButton);
    }
}
