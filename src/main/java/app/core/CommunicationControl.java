package app.core;

/**
 * Controls for connecting, disconnecting, stopping and querying a communication link.
 */
public interface CommunicationControl
{
    void disconnect();
    void connect(ConnectData connectData);
    void stop();
    boolean isConnected();
}
