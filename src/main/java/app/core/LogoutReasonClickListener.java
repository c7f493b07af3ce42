/*
 * Callback that learns which reason row was clicked, via LogoutReason.notifyClicked.
 */
package app.core;

public interface LogoutReasonClickListener {

    void onReasonClicked(LogoutReason reason);
}
