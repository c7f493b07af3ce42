package app.core;

import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The telegram the app hands to the outbound store. A text telegram built with encoded = true
 * names its charset in header E, which the receiving side reads it with.
 */
public class EncodedMessage implements Message3 {

    private final Map<String, String> headers = new LinkedHashMap<>();
    private String body;
    private String type;
    private String tag;

    public EncodedMessage() {
    }

    public EncodedMessage(String body) {
        this.body = body;
    }

    public EncodedMessage(String body, boolean encoded) {
        this(body);
        if (encoded) {
            headers.put("E", Charset.defaultCharset().name());
        }
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBody() {
        return body;
    }

    @Override
    public void setBody(String path) {
        this.body = path;
    }

    @Override
    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String toString() {
        return String.format("<body:%s> <type:%s> <tag:%s> <header:%s>", body, type, tag, headers);
    }
}
