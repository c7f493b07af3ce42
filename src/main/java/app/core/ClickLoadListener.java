/*
 * On click, calls focusBaseView on the activity, then opens the time picker for the tour end time
 * button.
 */
package app.core;

import android.view.View;

class ClickLoadListener implements View.OnClickListener {

    final MileageActivity owner;

    ClickLoadListener(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.focusBaseView();
        owner.showTimePicker(owner.tourEndTimeButton);
    }
}
