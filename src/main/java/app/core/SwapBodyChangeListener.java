/*
 * Notified with the saved aggregate after a body save's writes, before its transaction ends.
 */
package app.core;

public interface SwapBodyChangeListener {
    void onBodyChanged(SwapBodyAggregate body);
}
