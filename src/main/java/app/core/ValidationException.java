/*
 * Checked exception that adds nothing to Exception beyond its own type.
 */
package app.core;

public class ValidationException extends Exception {
}
