package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The inbound side: each data message from the connection is stored, acknowledged to the server
 * and then handed to the listener, after which it is removed with its file. Messages still stored
 * from an earlier run are handed on when the session starts.
 */
public class ChannelSession implements Transport, MessageListener2 {
    private static final Logger log = LoggerFactory.getLogger(ChannelSession.class.getName());

    final PushChannel channel;
    final Connection connection;
    final MessageRepository store;
    final ActionExecutor executor = new ActionExecutor();
    RequestListener listener;

    public ChannelSession(PushChannel channel, Connection connection, MessageRepository store) {
        this.channel = channel;
        this.connection = connection;
        this.store = store;
    }

    @Override
    public void setListener(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
        connection.setMessageListener(this);
        for (SessionData message : store.listMessages()) {
            executor.execute(new SendTask(this, (FileSession) message));
        }
    }

    @Override
    public void stop() {
        connection.setMessageListener(null);
        executor.shutdown();
    }

    @Override
    public void onMessage(Message2 message) {
        FileSession entry = new FileSession();
        entry.setFilePath(message.getName());
        entry.setAttributes(message.getParams());
        entry.setTimestamp(store.idOf(entry));
        log.debug("Message {} stored as {}.", message, entry.getTimestamp());
        executor.execute(new DeliverTask(this, message.getId()));
        executor.execute(new SendTask(this, entry));
    }
}
