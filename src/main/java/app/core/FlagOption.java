/*
 * Event carrying one on/off flag; BaseScanService checks permissions when it is on.
 */
package app.core;

public class FlagOption {
    private boolean enabled;

    public FlagOption setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
