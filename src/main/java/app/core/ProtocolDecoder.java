/*
 * Turns one received binary message into a Message2 by feeding it to a single shared
 * MessageAssembler and building the result.
 */
package app.core;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProtocolDecoder {

    private static final Logger log = LoggerFactory.getLogger(ProtocolDecoder.class.getName());

    private final MessageAssembler decoder;

    public ProtocolDecoder() {
        this.decoder = new MessageAssembler();
    }

    /**
     * Synchronized, so calls from different threads never interleave on the shared assembler.
     */
    public synchronized Message2 decode(byte[] binary) throws ProtocolDecodeException {
        try {
            decoder.feed(binary);
            return decoder.build();
        }
        catch (Exception ex) {
            // Any exception from feed or build is logged, and decode returns null.
            log.error("Failed to serialize message!", ex);
        }
        return null;
    }
}
