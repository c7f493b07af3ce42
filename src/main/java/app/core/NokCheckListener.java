/*
 * Keeps the pair exclusive: ticking the not-ok box clears the ok box, and unticking changes
 * nothing.
 */
package app.core;

import android.widget.CompoundButton;

class NokCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BoolCheckView view;

    NokCheckListener(BoolCheckView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            view.okCheckBox.setChecked(false);
        }
    }
}
