/*
 * Contract for a connection strategy that is started, stopped and fed connection events.
 */
package app.core;

public interface ConnectionStrategy {
    void start();
    void stop();
    void handleEvent(final ConnectData event);
}
