package app.core;

import java.util.Map;

/**
 * Formats the log tags of push messages, such as "<ack_id:12>".
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    public static String format(String pattern, Object value) {
        return String.format(pattern, value);
    }

    /**
     * "{D=TGM, T=TXT12}" style, in the map's own order.
     */
    public static String mapToString(Map<String, String> map) {
        return String.valueOf(map);
    }
}
