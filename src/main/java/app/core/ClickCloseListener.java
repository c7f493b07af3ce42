/*
 * On click, calls focusBaseView on the activity, then opens the date picker for the tour end date
 * button.
 */
package app.core;

import android.view.View;

class ClickCloseListener implements View.OnClickListener {

    final MileageActivity owner;

    ClickCloseListener(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.focusBaseView();
        owner.showDatePicker(owner.tourEndDateButton);
    }
}
