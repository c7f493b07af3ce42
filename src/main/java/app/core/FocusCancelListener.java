/*
 * When the view gains focus, calls focusBaseView on the activity and opens the tour start date
 * picker; losing focus does nothing.
 */
package app.core;

import android.view.View;

class FocusCancelListener implements View.OnFocusChangeListener {

    final MileageActivity owner;

    FocusCancelListener(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            owner.focusBaseView();
            owner.showDatePicker(owner.tourStartDateButton);
        }
    }
}
