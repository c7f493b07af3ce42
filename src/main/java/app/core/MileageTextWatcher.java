package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-evaluates the save command whenever the text of a mileage field changes.
 */
class MileageTextWatcher implements TextWatcher {
    final MileageActivity owner;

    MileageTextWatcher(MileageActivity owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.updateSaveEnabled();
    }
}
