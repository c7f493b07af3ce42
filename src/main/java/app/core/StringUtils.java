package app.core;

/**
 * Small string helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Appends the value and a space when the value is not empty.
     */
    public static void appendIfNotEmpty(StringBuilder builder, String value) {
        if (!isEmpty(value)) {
            builder.append(value).append(' ');
        }
    }

    /** StopDetailsPresenter2's name for appendIfNotEmpty (a package's task names). */
    public static void appendLines(StringBuilder builder, String value) {
        appendIfNotEmpty(builder, value);
    }

    /**
     * Two hex digits per byte, e.g. {0x41, 0x0a} gives "410A"; null gives "".
     */
    public static String toHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        if (data != null) {
            for (byte b : data) {
                sb.append(String.format("%02X", b));
            }
        }
        return sb.toString();
    }
}
