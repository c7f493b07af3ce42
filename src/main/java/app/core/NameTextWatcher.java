package app.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Unchecks the picked suggestion once the typed name no longer is that signer's name.
 */
class NameTextWatcher implements TextWatcher {
    final SignerFragment screen;

    NameTextWatcher(SignerFragment screen) {
        this.screen = screen;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Signer selected = screen.signerAdapter == null ? null : screen.signerAdapter.getSelectedSigner();
        if (selected != null && !s.toString().equals(selected.getName())) {
            screen.signerAdapter.setSelectedPosition(-1);
        }
    }
}
