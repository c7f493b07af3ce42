package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the free loading capacity to the presenter.
 */
class CapacityTextWatcher implements TextWatcher {
    final AbstractSwapBodyView owner;

    CapacityTextWatcher(AbstractSwapBodyView owner) {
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
        ((InputView) owner.presenter).onTextSubmitted(s.toString());
    }
}
