package app.core;

/**
 * Reverses the escaping that MessageInputStream applies to header values: "&2C;" gives ",".
 */
public final class EscapeCodec {

    private EscapeCodec() {
    }

    public static String unescape(String text) {
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            if (end > i + 1) {
                sb.append((char) Integer.parseInt(text.substring(i + 1, end), 16));
                i = end + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }
}
