package app.core;

/**
 * Takes telegrams for sending; getSize counts those not yet acknowledged by the server.
 */
public interface MessageWriter {

    void save(Message3 message);

    long getSize();
}
