/*
 * Closes its AlertDialog through finishWithResult, with no data bundle, when onClicked runs for
 * the positive button.
 */
package app.core;

import android.view.View;

class AlertPositiveClickListener extends ThrottledClickListener {
    final AlertDialog dialog;

    AlertPositiveClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClicked(View v) {
        // 0: positive result
        dialog.finishWithResult(0, null);
    }
}
