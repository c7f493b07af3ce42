/*
 * Checked exception with no fields or constructors of its own beyond the default.
 */
package app.core;

public class ApiException extends Exception {
}
