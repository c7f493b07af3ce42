/*
 * Handles a tap on a signer suggestion. It fills the name field with the tapped item's name, puts
 * the cursor at the end and passes the item's identification to the fragment. It then records the
 * tapped position in the adapter.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

class AddressSuggestionClickListener implements AdapterView.OnItemClickListener {
    final SignerFragment screen;

    AddressSuggestionClickListener(SignerFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Runs before setSelectedPosition, so it compares against the previous selection. The
        // ident field is cleared when nothing was selected or a different item was tapped;
        // re-tapping the same item keeps it.
        if (screen.signerAdapter.getSelectedSigner() == null || !screen.signerAdapter.getSelectedSigner().equals(screen.signerAdapter.getItem(i))) {
            screen.identEdit.getText().clear();
        }
        screen.nameEdit.setError(null);
        screen.nameEdit.setText(screen.signerAdapter.getItem(i).getName());
        screen.nameEdit.setSelection(screen.nameEdit.getText().length());
        screen.selectSignerName(screen.signerAdapter.getItem(i).getIdentification());
        screen.signerAdapter.setSelectedPosition(i);
    }
}
