/*
 * File-backed session typed as a ReadOnlySession.
 */
package app.core;

public class ReadOnlyFileSession extends AbstractFileSession implements ReadOnlySession {
}
