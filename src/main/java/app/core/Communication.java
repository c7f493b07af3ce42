package app.core;

/**
 * Push channel that can also be started, stopped, connected and disconnected.
 */
public interface Communication extends PushChannel {

    void disconnect();

    void start(TaskExecutors executors, ReconnectScheduler scheduler);

    void stop();

    boolean isConnected();

    void connect(ConnectData connectData);
}
