package app.core;

import java.io.IOException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * One stored telegram on its way to the server under its send id, read through
 * MessageInputStream as header and file bytes.
 */
public class OutgoingMessage implements PayloadSource {
    private static final Logger LOG = LoggerFactory.getLogger(OutgoingMessage.class.getName());

    private final String ackId;
    private final String filename;
    private final Map<String, String> headers;
    private MessageInputStream stream;

    public OutgoingMessage(String ackId, String filename, Map<String, String> headers) {
        this.ackId = ackId;
        this.filename = filename;
        this.headers = headers;
    }

    public String getAckId() {
        return ackId;
    }

    public String getFilename() {
        return filename;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    private MessageInputStream stream() {
        if (stream == null) {
            stream = new MessageInputStream(this);
        }
        return stream;
    }

    @Override
    public long getLength() {
        return stream().getLength();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        return stream().read(buffer, offset, count);
    }

    @Override
    public void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                LOG.error("Failed to close stream!", e);
            }
            stream = null;
        }
    }

    @Override
    public String toString() {
        return String.format("%s %s", FormatUtils.format("<ack_id:%s>", ackId),
                FormatUtils.format("<filename:%s>", filename));
    }
}
