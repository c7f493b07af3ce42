/*
 * Sits between a push channel and two listeners: the constructor registers it as the channel's
 * message listener, and stop unregisters it. Messages are routed by code, so both listeners must
 * be set before any message arrives.
 */
package app.core;

public class ConnectionHandler implements Connection, MessageListener {

    private PushCommunication connection;

    private TextListener textListener;
    private MessageListener2 messageListener;

    public ConnectionHandler(PushCommunication channel) {
        connection = channel;
        connection.setMessageListener(this);
    }

    @Override
    public void stop() {
        connection.setMessageListener(null);
        connection = null;
    }

    /**
     * Called when new {@link Message2} object is received.
     */
    @Override
    public void onMessage(Message2 message) {
        // Code 0, which AckMessage reports, passes only the id to the text listener; code 1 passes
        // the whole message; any other code is dropped.
        switch (message.getCode()) {
            case 0:
                textListener.onText(message.getId());
                return;
            case 1:
                messageListener.onMessage(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void setMessageListener(MessageListener2 listener) {
        this.messageListener = listener;
    }

    @Override
    public void setTextListener(TextListener listener) {
        this.textListener = listener;
    }

}
