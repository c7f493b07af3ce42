/*
 * Checks a message before it is sent: its body names a file whose length must be positive and
 * below the maximum, and every header key must match a pattern.
 */
package app.core;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.Map;

public class MessageSizeValidator {
    private final long maxSize;

    public MessageSizeValidator(long maxMessageSize) {
        this.maxSize = maxMessageSize;
    }

    public void validate(Message3 message) throws EmptyMessageException, InvalidMessageException {
        File file = new File(message.getBody());
        long fs = file.length();
        // A missing file also has length 0 and fails here.
        if (fs <= 0) {
            throw new EmptyMessageException(String.format("Message %s is empty.", message));
        }
        // With maxSize 1000, a 999-byte file passes and a 1000-byte file fails.
        if (fs >= maxSize) {
            throw new InvalidMessageException(String.format("Message %s greater than max allowed size (%d/%d).",
                    file.getPath(), fs, maxSize));
        }
        Map<String, String> parameters = message.getHeaders();
        if (parameters != null && parameters.size() > 0) {
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                // Keys must start with one uppercase ASCII letter: "Priority" passes and
                // "priority" fails.
                if (!entry.getKey().matches("^[A-Z]{1}[A-Za-z0-9-_]*$")) {
                    throw new InvalidParameterException(String.format("parameter key=%s,value=%s", entry.getKey(), entry.getValue()));
                }
            }
        }
    }
}
