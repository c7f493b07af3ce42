/*
 * Click handler that finishes the dialog with result code 1 and no data.
 */
package app.core;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ManualInputDialog host;

    ConfirmClickListener(ManualInputDialog host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.finishWithResult(1, null);

    }
}
