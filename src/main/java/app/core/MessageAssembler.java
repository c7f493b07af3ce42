/*
 * Builds one Message2 from byte chunks. The first byte of the first chunk picks the sink: 'S'
 * gives IncomingMessage and 'A' gives AckMessage. Later chunks go to that same sink until build
 * flushes it and clears it for the next message.
 */
package app.core;

import java.io.IOException;

public class MessageAssembler {
    private Sink current;

    public void feed(byte[] data) throws IOException, MessageException {
        if (current == null) {
            switch (data[0]) {
                case 'S':
                    current = new IncomingMessage();
                    break;

                case 'A':
                    current = new AckMessage();
                    break;

                default:
                    throw new MessageException("Invalid message prefix detected: " + (char)data[0]);
            }
        }

        this.current.write(data);

    }

    public Message2 build() throws MessageException {
        this.current.flush();
        Message2 message = this.current;
        this.current = null;
        return message;
    }

}
