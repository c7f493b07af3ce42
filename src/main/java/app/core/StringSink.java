package app.core;

/**
 * Where the paper signature's marker is written: onto each of the signed orders.
 */
public interface StringSink {
    void process(String value);
}
