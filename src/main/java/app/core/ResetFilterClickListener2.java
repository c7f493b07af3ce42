/*
 * Click handler for the terminal_reset_filter button; like the footer button, it resets all
 * filters through getActionState.
 */
package app.core;

import android.view.View;

class ResetFilterClickListener2 implements View.OnClickListener {

    final TerminalActivity activity;

    ResetFilterClickListener2(TerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getActionState();
    }

}
