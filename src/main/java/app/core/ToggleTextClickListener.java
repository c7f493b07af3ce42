/*
 * Fades a TextView in or out over 50 ms when clicked. It chooses to show the label when it is
 * currently gone, animates alpha to 1 or 0, and leaves VisibilityAnimatorListener to set the final
 * visibility when the animation ends.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

class ToggleTextClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final TextView label;
    ToggleTextClickListener(AlertDialog dialog, TextView label) {
        this.dialog = dialog;
        this.label = label;
    }
    @Override
    public void onClick(View v) {
        // Visibility changes only at the end of the animation, so during a fade-in the label is
        // still gone, and a second click within those 50 ms chooses to show it again.
        boolean visible = label.getVisibility() == View.GONE;
        label.animate().setDuration(50).alpha(visible ? 1 : 0).setListener(new VisibilityAnimatorListener(this, visible));
    }
}
