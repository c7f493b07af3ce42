package app.core;

public class SqlPlaceholders {

    /**
     * Generates a comma separated string of SQL placeholders (i.e ?,?,?) for a given number (count)
     * of placeholders.
     */
    public static String placeholders(final int count) {
        // A count of zero or less throws rather than returning an empty string.
        if (count <= 0) {
            throw new RuntimeException("No placeholders");
        }

        // The capacity is exact, 2 * count - 1. For example, count 3 gives "?,?,?", which is 5
        // characters.
        final StringBuilder sb = new StringBuilder((count << 1) - 1);
        sb.append("?");
        for (int i = 1; i < count; i++) {
            sb.append(",?");
        }
        return sb.toString();
    }
}
