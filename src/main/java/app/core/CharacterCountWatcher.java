package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the character count of a CountableEditText on every change and redraws its counter.
 */
class CharacterCountWatcher implements TextWatcher {
	final CountableEditText owner;

	CharacterCountWatcher(CountableEditText owner) {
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
		owner.updateValidity();
		owner.postInvalidate();
	}
}
