/*
 * Contract with a start and a stop callback, neither taking arguments nor returning a value.
 */
package app.core;

public interface LifecycleListener2 {
    void start();

    void stop();
}
