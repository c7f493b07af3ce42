/*
 * Shows the position layout of ScanSettingsPreference while the scan-button switch is checked, and
 * sets it to GONE when unchecked. This matches the initial visibility set in onBindDialogView.
 */
package app.core;

import android.view.View;
import android.widget.CompoundButton;

class PositionVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final ScanSettingsPreference owner;

    PositionVisibilityListener(ScanSettingsPreference owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.positionLayout.setVisibility(View.VISIBLE);
        } else {
            owner.positionLayout.setVisibility(View.GONE);
        }
    }

}
