/*
 * Checked exception adding no fields, so callers must catch or declare it.
 */
package app.core;

public class LoadException extends Exception {
}
