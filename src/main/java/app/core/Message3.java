package app.core;

import java.util.Map;

/**
 * An outgoing telegram: the path of the file that holds its body and the header fields that go
 * with it (D the data format, T the telegram id).
 */
public interface Message3 {

    Map<String, String> getHeaders();

    String getBody();

    void setBody(String path);

    void setType(String type);

    void setTag(String tag);
}
