/*
 * Reads and writes boolean settings and exposes a fixed list of two names. Every preference key
 * and name is produced by decodeString from static tables. The static block must call initTables
 * before any decodeString call, because decodeString reads the tables and offsets that initTables
 * sets.
 */
package app.core;

import java.util.Arrays;
import java.util.List;

public class LookupStrings extends Settings3 {
    private static int lengthOffset;
    private static int indexOffset;
    private static int charOffset;
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int seed;
    private static int state;

    /**
     * Arrays.asList gives a fixed-size list, so adding or removing names throws
     * UnsupportedOperationException.
     */
    public static final List<String> names;

    static {
        initTables();
        seed = 0;
        state = 1;
        // intern returns the pooled instance, so equal keys built by separate calls are the same
        // object.
        names = Arrays.asList(new String[]{decodeString((short) 0, 800176764, (byte) 47, 1691331166, -90).intern(),
                decodeString((short) 0, 800176752, (byte) -28, 1691331178, -91).intern()});
    }

    /**
     * isEnabled and setEnabled pass identical arguments and so share one key. isActive passes a
     * different mask and index, which gives it its own key, and it has no setter here.
     */
    public static boolean isEnabled(){
        return getBoolean2(decodeString((short) 0, 800176799, (byte) -31, 1691331112, -80).intern(), false);
    }

    public static void setEnabled(boolean enabled) {
        putBoolean2(decodeString((short) 0, 800176799, (byte) -31, 1691331112, -80).intern(), enabled);
    }

    public static boolean isActive(){
        return getBoolean2(decodeString((short) 0, 800176799, (byte) 104, 1691331134, -70).intern(), false);
    }

    // Builds a string from the tables: the first char comes from firstChar, each further one adds a table delta.
    private static String decodeString(short delta, int firstChar, byte mask, int index, int length) {
        // The files ship the table empty and it stays undecoded: each entry is named by its index
        // (lower case, so no upper-cased password matches it).
        if (byteTable != null && byteTable.length == 0) {
            // The result is the fixed prefix followed by the decimal index argument, so two keys
            // differ exactly when their index arguments differ.
            return "encoded." + index;
        }
        StringBuilder builder = new StringBuilder();
        // A count of -1 after adding lengthOffset means the length is read from the table instead.
        int count = lengthOffset + length;
        boolean lengthFromTable = false;
        if (count == -1) {
            state = (seed + 19) % 128;
            lengthFromTable = true;
        }

        if (lengthFromTable) {
            state = (seed + 97) % 128;
            if (byteTable != null) {
                count = (byte) (byteTable[indexOffset + index] + lengthOffset);
            } else {
                count = (short) (shortTable[indexOffset + index] + lengthOffset);
            }
        }

        if (count > 0) {
            state = (seed + 57) % 128;
            // position starts at the far end of the run and position-- walks it downward, so table
            // entries are consumed in reverse order.
            int position = index + count - 2 + indexOffset + (lengthFromTable ? 1 : 0);
            char current = (char) (charOffset + firstChar);
            builder.append(current);

            for (int n = 1; n < count; n++) {
                state = (seed + 21) % 128;
                if (byteTable != null) {
                    // Each char is the previous char plus the table entry shifted by delta and
                    // XORed with mask, so every char depends on all the chars before it.
                    current = (char) (((byte) (byteTable[position--] + delta) ^ mask) + current);
                } else {
                    current = (char) (((short) (shortTable[position--] + delta) ^ mask) + current);
                }
                builder.append(current);
            }
        }

        return builder.toString();
    }

    static void initTables() {
        lengthOffset = 103;
        charOffset = -800176687;
        indexOffset = -1691331112;
        byteTable = new byte[]{};
    }
}
