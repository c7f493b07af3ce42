/*
 * Checked exception with no fields or constructors of its own; callers must handle or declare it.
 */
package app.core;

public class SyncException extends Exception {
}
