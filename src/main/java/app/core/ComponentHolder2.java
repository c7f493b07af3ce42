/*
 * Enum singleton holding the process-wide Components, which stays null until setComponent is
 * called; NavigationRouter reads it on every call.
 */
package app.core;

public enum ComponentHolder2 {
    INSTANCE;
    private Components component;

    public final void setComponent(Components component) {
        this.component = component;
    }

    public final Components getComponent() {
        return component;
    }
}
