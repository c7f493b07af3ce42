/*
 * SessionData under a separate type, implemented by ReadOnlyFileSession.
 */
package app.core;

public interface ReadOnlySession extends SessionData {
}
