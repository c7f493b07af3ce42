/*
 * Active flag and reason with chainable setters; the reason can be set but has no getter here.
 */
package app.core;

public class StateChange {

    private boolean active;
    private String reason;

    public StateChange setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public boolean isActive() {
        return active;
    }

    public StateChange setActive(boolean active) {
        this.active = active;
        return this;
    }
}
