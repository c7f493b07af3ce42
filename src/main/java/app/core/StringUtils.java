package app.core;

import android.text.TextUtils;

public class StringUtils {

    public static boolean isEmpty(final String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Emits two lowercase hex digits per byte, for example {0x0F, 0xA0} becomes "0fa0". Masking
     * with 0xff stops negative bytes from sign-extending.
     */
    public static String toHex(final byte[] buf) {
        final StringBuilder result = new StringBuilder(buf.length << 1);
        for (final byte b : buf) {
            final int i = b & 0xff;
            result.append("0123456789abcdef".charAt(i >>> 4))
                    .append("0123456789abcdef".charAt(i & 0x0f));
        }
        return result.toString();
    }

    /**
     * Each appended value is followed by a space, so repeated calls leave a trailing space.
     */
    public static void appendIfNotEmpty(final StringBuilder builder, final String value) {
        if (!TextUtils.isEmpty(value)) {
            builder.append(value);
            builder.append(" ");
        }
    }
}
