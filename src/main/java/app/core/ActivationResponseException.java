/*
 * Checked exception that passes its message text up to Exception.
 */
package app.core;

public class ActivationResponseException extends Exception {
    public ActivationResponseException(int codeError, String msg) {
        super(msg);
    }
}
