/*
 * A chainable description of one logout reason row: the title shown, an optional intent and an
 * optional click listener.
 */
package app.core;

import android.content.Intent;

public class LogoutReason {

    private Intent intent;
    private String title;
    private LogoutReasonClickListener listener;

    public Intent getIntent(){
        return intent;
    }

    /**
     * Setters return this, so a reason can be built in one expression.
     */
    public LogoutReason setIntent(Intent intent){

        this.intent = intent;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public LogoutReason setTitle(String title) {

        this.title = title;
        return this;
    }

    public LogoutReason setListener(LogoutReasonClickListener listener) {

        this.listener = listener;
        return this;
    }

    /**
     * Called by ReasonItemClickListener; if no listener is set, a click does nothing.
     */
    public void notifyClicked() {

        if (listener != null) {
            listener.onReasonClicked(this);
        }
    }
}
