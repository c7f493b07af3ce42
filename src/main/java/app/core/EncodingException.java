/*
 * Checked exception thrown by EntityDecoder.decode, with a message that quotes the rejected input.
 */
package app.core;

public class EncodingException extends Exception {

    public EncodingException(String message) {
        super(message);
    }
}
