/*
 * Paired subscribe and unsubscribe calls, driven by ServiceRegistry lifecycle callbacks.
 */
package app.core;

public interface Registrable {

    void register();

    void unregister();
}
