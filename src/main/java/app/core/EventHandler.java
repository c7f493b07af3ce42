/*
 * Base type whose onEvent does nothing unless a subclass overrides it.
 */
package app.core;

public abstract class EventHandler {

    public void onEvent() {}
}
