/*
 * Forwards saves and size queries to a MessageStore set by setDelegate, and detach closes that
 * store and drops it. save or getSize called before setDelegate or after detach fail with a
 * NullPointerException.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelAdapter implements MessageWriter {
    private static final Logger logger = LoggerFactory.getLogger(ChannelAdapter.class.getName());

    private MessageStore delegate;

    public void detach() {
        delegate.close();
        delegate = null;
    }

    @Override
    public void save(Message3 message) {
        delegate.save(message);
    }

    @Override
    public long getSize() {
        return delegate.getSize();
    }

    public void setDelegate(MessageStore delegate) {
        this.delegate = delegate;
    }

}
