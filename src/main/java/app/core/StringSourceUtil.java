/*
 * Returns a parsed line's field at a position, or the given default when the position is out of
 * range.
 */
package app.core;

public class StringSourceUtil {

    public static String getStringAt(ParsedLine line, int pos, String defaultValue) {
        try {
            return line.getField(pos);
        } catch (IndexOutOfBoundsException ex) {
            return  defaultValue;
        }
    }
}
