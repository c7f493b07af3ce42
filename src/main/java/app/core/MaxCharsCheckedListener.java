package app.core;

import android.widget.CompoundButton;

class MaxCharsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SignerFragment owner;

    MaxCharsCheckedListener(SignerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Does nothing until signerInfo is set. Checking the box unchecks mrsCheckBox and reserves
        // room for its own label plus a space: a max of 30 with a 3-character label leaves 26.
        if (owner.signerInfo != null) {
            if (isChecked) {
                owner.mrsCheckBox.setChecked(false);

                owner.nameEdit.setMaxCharacters(
                    owner.signerInfo.getMaxLength() - (owner.mrCheckBox.getText().length() + 1));
            } else {
                owner.nameEdit.setMaxCharacters(owner.signerInfo.getMaxLength());
            }
        }
    }
}
