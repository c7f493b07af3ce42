/*
 * Click handler that forwards every click to the dialog's submit, whatever view was clicked.
 */
package app.core;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ManualInputDialog host;

    ActionClickListener(ManualInputDialog host) {
        this.host = host;
    }

    public void onClick(View v) {
        host.submit();
    }
}
