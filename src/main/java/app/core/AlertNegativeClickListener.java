/*
 * Closes its AlertDialog through finishWithResult, with no data bundle, when onClicked runs for
 * the negative button.
 */
package app.core;

import android.view.View;

class AlertNegativeClickListener extends ThrottledClickListener {
    final AlertDialog dialog;

    AlertNegativeClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        // 1: negative result
        dialog.finishWithResult(1, null);
    }
}
