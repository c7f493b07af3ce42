/*
 * Reacts to the validation checkbox on the load screen. It resets the ID field's error and length
 * bounds for the new state, then resubmits the current text.
 */
package app.core;

import android.text.InputFilter;
import android.widget.CompoundButton;

final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    CheckedChangeListener(final SwapbodyLoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // When checked, the bounds come from the location provider's count and total; when
        // unchecked, they come from the router's version and limit.
        if(isChecked) {
            activity.idInput.setError(null);
            activity.idInput.setMinCharacters(activity.getTrackingPlugin().getLocationProvider().getCount());
            activity.idInput.setMaxCharacters(activity.getTrackingPlugin().getLocationProvider().getTotal());
            activity.idInput.setFilters(new InputFilter[0]);
        } else {
            activity.idInput.setError(null);
            activity.idInput.setMinCharacters(activity.getTrackingPlugin().getRouter().getVersion());
            activity.idInput.setMaxCharacters(activity.getTrackingPlugin().getRouter().getLimit());
        }
        activity.idInput.setFilters(new InputFilter[0]);
        // Only non-empty text is resubmitted, so the presenter re-evaluates it under the new
        // bounds; an empty field is left untouched.
        String name = activity.idInput.getText().toString();
        if(!StringUtils.isEmpty(name)) {
            ((SwapBodyPresenterContract2)activity.presenter).submitCode(name);
        }
    }

    final SwapbodyLoadActivity activity;
}
