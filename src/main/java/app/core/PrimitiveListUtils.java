/*
 * Converts between primitive arrays and boxed lists, and searches a long array. toLongList and
 * toIntList turn a null array into an empty list, while the other methods need non-null input.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public class PrimitiveListUtils {

    public static List<Long> toLongList(final long[] array) {
        List<Long> result = new ArrayList<Long>();

        if (array == null) {
            return result;
        }

        for (final long i : array) {
            result.add(i);
        }

        return result;
    }

    /**
     * Unboxing a null element throws NullPointerException.
     */
    public static long[] toLongArray(final List<Long> list) {
        long[] result = new long[list.size()];

        for (int i = 0; i < list.size(); i++) {
            result[i] = list.get(i);
        }

        return result;
    }

    public static String[] toStringArray(final List<?> list) {
        String[] result = new String[list.size()];

        for (int i = 0; i < list.size(); i++) {
            // String.valueOf turns a null element into the text "null".
            result[i] = String.valueOf(list.get(i));
        }

        return result;
    }

    public static List<Integer> toIntList(final int[] paperRollIds) {
        List<Integer> result = new ArrayList<Integer>();

        if (paperRollIds == null) {
            return result;
        }

        for (final int i : paperRollIds) {
            result.add(i);
        }

        return result;
    }

    /**
     * Scans linearly and stops at the first match. An empty array gives false.
     */
    public static boolean containsLong(final long[] haystack, final long needle) {
        boolean result = false;
        for (final long current: haystack) {
            if (current == needle) {
                result = true;
                break;
            }
        }

        return result;
    }
}
