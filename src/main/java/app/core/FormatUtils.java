package app.core;

import java.util.Map;

/**
 * Formats the values that log lines and message descriptions show, such as "<ack_id:%s>".
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String format(String pattern, Object value) {
        return String.format(pattern, value);
    }

    /** The entries as "key=value" pairs separated by commas, in the map's order. */
    public static String mapToString(Map<String, String> map) {
        if (map == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }
}
