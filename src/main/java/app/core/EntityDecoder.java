/*
 * Rewrites text by replacing each run between an ampersand and a semicolon with the character
 * decodeEntityChar returns. All other characters are copied as they are.
 */
package app.core;

public class EntityDecoder {

    private final static String START_TOKEN = "&";
    private final static String END_TOKEN = ";";


    /**
     * Text between & and ; is replaced by decodeEntityChar. "a&amp;b" becomes "a", the decoded
     * char, then "b".
     */
    public static String decode(String input) throws EncodingException {
        StringBuilder sb = new StringBuilder();
        boolean entity = false;
        String bytes = "";
        char b;
        for (int i = 0; i < input.length(); i++) {
            b = input.charAt(i);
            // A second & inside an entity is dropped without clearing the text collected so far,
            // so "&a&b;" decodes "ab" as one entity.
            if (b == START_TOKEN.charAt(0)) {
                entity = true;
                continue;
            }
            // Any semicolon with nothing collected throws, whether it closes "&;" or stands alone
            // as in "a;b".
            if (b == END_TOKEN.charAt(0)) {
                if (bytes.length() == 0) {
                    throw new EncodingException((String.format("Invalid character encoding in <%s> detected.", input)));
                }
                sb.append(decodeEntityChar(bytes));
                bytes = "";
                entity = false;
                continue;
            }
            if (entity) {
                bytes += b;
            } else {
                sb.append(b);
            }
        }
        // An & with no closing ; before the end, as in "a&b", throws.
        if (entity) {
            throw new EncodingException((String.format("Invalid character encoding in <%s> detected.", input)));
        }
        return sb.toString();
    }

    public static char decodeEntityChar(String bytes) {
        return 'x';
    }
}
