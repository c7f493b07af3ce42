/*
 * Builds a ConnectionHandler, which registers itself as the channel's listener.
 */
package app.core;

public class ConnectionFactory {

    public static Connection create(PushCommunication channel) {
        return new ConnectionHandler(channel);
    }

}
