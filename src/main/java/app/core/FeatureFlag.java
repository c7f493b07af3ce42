/*
 * Wraps one boolean that can only be read, through isEnabled.
 */
package app.core;

public class FeatureFlag {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
