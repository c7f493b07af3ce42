/*
 * Runnable wrapping a single send: when run, it logs the payload and passes it to the channel's
 * sendMessage, which PushCommunication performs under its connection lock.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageSendTask implements Runnable {

    private static final Logger log = LoggerFactory.getLogger(MessageSendTask.class.getName());
    private final PushChannel channel;
    private final PayloadSource message;

    public MessageSendTask(PushChannel channel, PayloadSource message) {
        this.channel = channel;
        this.message = message;
    }

    @Override
    public void run() {
        log.info("Sending message {}.", message);
        channel.sendMessage(message);
    }
}
