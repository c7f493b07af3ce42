/*
 * Keeps the pair exclusive: ticking the ok box clears the not-ok box, and unticking changes
 * nothing.
 */
package app.core;

import android.widget.CompoundButton;

class OkCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BoolCheckView view;

    OkCheckListener(BoolCheckView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            view.noCheckBox.setChecked(false);
        }
    }
}
