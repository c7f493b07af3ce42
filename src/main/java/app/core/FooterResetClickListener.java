/*
 * Click handler for the reset button in the list footer; it resets all three filters through the
 * activity's getActionState.
 */
package app.core;

import android.view.View;

class FooterResetClickListener implements View.OnClickListener {

    final TerminalActivity activity;

    FooterResetClickListener(TerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getActionState();
    }

}
