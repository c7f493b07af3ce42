/*
 * Mutable on/off flag that is false until set; its setter returns this.
 */
package app.core;

public class Toggle {

    boolean enabled;

    public boolean getEnabled() {
        return enabled;
    }

    public Toggle setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
