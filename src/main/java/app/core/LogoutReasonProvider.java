/*
 * Lookup that a view holder uses to find the reason at its position.
 */
package app.core;

public interface LogoutReasonProvider {

    LogoutReason getReason(int position);
}
