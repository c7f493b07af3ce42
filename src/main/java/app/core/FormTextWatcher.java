package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the presenter re-evaluate the command bar whenever the driver name or the registration
 * number of the vehicle selection form changes.
 */
class FormTextWatcher implements TextWatcher {
    final VehicleSelectFragment fragment;

    FormTextWatcher(VehicleSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.presenter != null) {
            ((InspectionActions) fragment.presenter).onBackPressed();
        }
    }
}
