/*
 * A named on/off option with chainable setters; enabled starts false and name starts null.
 */
package app.core;

public class Option {

    private boolean enabled;
    private String name;

    public boolean isEnabled() {
        return enabled;
    }

    public Option setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getName() {
        return name;
    }

    public Option setName(String name) {
        this.name = name;
        return this;
    }
}
