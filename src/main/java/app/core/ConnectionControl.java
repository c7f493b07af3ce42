/*
 * Control surface of a connection machine: connect, disconnect, shutdown, and a state stream.
 */
package app.core;

interface ConnectionControl {
    void connect(ConnectData connectData);

    void disconnect();

    void shutdown();

    Observable<ResponseCode> observeStates();
}
