/*
 * Keeps the name field's character limit in step with the Mrs title box, and does nothing until
 * the host has a SignerHeader.
 */
package app.core;

import android.widget.CompoundButton;

class MrsCheckListener implements CompoundButton.OnCheckedChangeListener {

    final SignerFragment host;

    MrsCheckListener(SignerFragment host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (host.signerInfo!= null) {
            if (isChecked) {
                host.mrCheckBox.setChecked(false);
                // Ticking clears the Mr box and reserves room for this box's label plus one
                // character; with getMaxLength() 30 and a 3-character label, the limit is 26.
                host.nameEdit.setMaxCharacters(host.signerInfo.getMaxLength()-(host.mrsCheckBox.getText().length()+1));

            } else
                host.nameEdit.setMaxCharacters(host.signerInfo.getMaxLength());
        }
    }
}
