/*
 * On click, calls focusBaseView on the activity, then opens the time picker for the tour start
 * time button.
 */
package app.core;

import android.view.View;

class ClickSaveListener implements View.OnClickListener {

    final MileageActivity owner;

    ClickSaveListener(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.focusBaseView();
        owner.showTimePicker(owner.tourStartTimeButton);
    }
}
