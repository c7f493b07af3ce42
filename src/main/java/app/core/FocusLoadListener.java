/*
 * When the view gains focus, calls focusBaseView on the activity and opens the tour end time
 * picker; losing focus does nothing.
 */
package app.core;

import android.view.View;

class FocusLoadListener implements View.OnFocusChangeListener {

    final MileageActivity owner;

    FocusLoadListener(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.focusBaseView();
            owner.showTimePicker(owner.tourEndTimeButton);
        }
    }
}
