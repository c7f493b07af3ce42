package app.core;

import java.util.HashMap;

/**
 * Common view of a received message; ConnectionHandler dispatches on the code.
 */
public interface Message2 {
    String getName();

    int getCode();

    /**
     * Returns the set of parameters for this message.
     */
    HashMap<String, String> getParams();

    String getId();
}
