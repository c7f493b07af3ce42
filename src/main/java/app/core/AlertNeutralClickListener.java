/*
 * Closes its AlertDialog through finishWithResult, with no data bundle, when onClicked runs for
 * the neutral button.
 */
package app.core;

import android.view.View;

class AlertNeutralClickListener extends ThrottledClickListener {
    final AlertDialog dialog;

    AlertNeutralClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        // 2: neutral result
        dialog.finishWithResult(2, null);
    }
}
