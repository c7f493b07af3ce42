/*
 * Checked exception that carries only the given error message text.
 */
package app.core;

public class LicenseMessageException extends Exception {
    public LicenseMessageException(String errorMessage) {
        super(errorMessage);
    }
}
