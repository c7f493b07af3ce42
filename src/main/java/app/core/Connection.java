/*
 * Receives text and message callbacks from a push channel until it is stopped.
 */
package app.core;

public interface Connection {

    void stop();

    void setTextListener(TextListener listener);

    void setMessageListener(MessageListener2 listener);

}
