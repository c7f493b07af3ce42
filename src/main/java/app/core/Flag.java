/*
 * Mutable boolean holder whose setter returns this for chaining.
 */
package app.core;

public class Flag {
    boolean enabled;
    public boolean isEnabled() {
        return enabled;
    }

    public Flag setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
