/*
 * A dialog preference for scan-button settings, holding two switches and a position radio group.
 * These are initialised from DataCapturePrefs each time the dialog view is bound. Changes stay in
 * the widgets and in scanPosition until the positive button is pressed. Then all three values are
 * written to shared preferences in one apply; any other button leaves the stored values untouched.
 */
package app.core;

import kam.android.ids.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;

public class ScanSettingsPreference extends DialogPreference {

    private Switch scanButtonSwitch;
    private Switch scanVolumeSwitch;
    LinearLayout positionLayout;
    /**
     * The value saved as the button position. It is seeded from DataCapturePrefs at bind time, so
     * it equals the stored position unless it is changed before OK.
     */
    int scanPosition;

    public ScanSettingsPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.scan_settings_dialog_layout);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);

        positionLayout = (LinearLayout) view.findViewById(R.id.scan_settings_dialog_cntPosition);
        // Initial visibility follows the stored button flag, which is also the switch's initial
        // state, so layout and switch start out consistent.
        positionLayout.setVisibility(DataCapturePrefs.isDataCaptureButtonEnabled() ? View.VISIBLE : View.GONE);

        scanButtonSwitch = (Switch) view.findViewById(R.id.scan_settings_dialog_btnScanButton);
        scanButtonSwitch.setChecked(DataCapturePrefs.isDataCaptureButtonEnabled());
        scanButtonSwitch.setOnCheckedChangeListener(new PositionVisibilityListener(this));
        RadioGroup grpPosition = (RadioGroup) view.findViewById(R.id.scan_settings_dialog_grpPosition);
        // The stored position is used directly as a RadioGroup check id, so it has to be the view
        // id of one of the group's buttons.
        grpPosition.check(DataCapturePrefs.getDataCaptureButtonPosition());
        grpPosition.setOnCheckedChangeListener(new RadioSelectionListener(this));

        scanVolumeSwitch = (Switch) view.findViewById(R.id.scan_settings_dialog_btnScanVolume);
        scanVolumeSwitch.setChecked(DataCapturePrefs.isDataCaptureButtonVolumeEnabled());

        scanPosition = DataCapturePrefs.getDataCaptureButtonPosition();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The editor collects all three values and apply writes them without blocking the UI
            // thread.
            final SharedPreferences.Editor editor = getSharedPreferences().edit();
            editor.putBoolean(getContext().getString(R.string.pref_support_function_data_capture_button), scanButtonSwitch.isChecked());
            editor.putBoolean(getContext().getString(R.string.pref_support_function_data_capture_button_volume), scanVolumeSwitch.isChecked());
            editor.putInt(getContext().getString(R.string.pref_support_function_data_capture_button_position), scanPosition);
            editor.apply();
        }
    }
}
