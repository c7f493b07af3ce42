/*
 * Writes the id of the newly checked radio button into the preference's scanPosition, or -1 when
 * the group's selection is cleared.
 */
package app.core;

import android.widget.RadioGroup;

class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    final ScanSettingsPreference owner;

    RadioSelectionListener(ScanSettingsPreference owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Stores the view id as given; it is not converted into an index.
        owner.scanPosition = checkedId;
    }
}
