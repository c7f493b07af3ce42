/*
 * Produces a new identifier string derived from a given source string.
 */
package app.core;

public interface IdGenerator2 {
    String nextId(String source);
}
