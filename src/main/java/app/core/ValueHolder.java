/*
 * Read-only access to a key, a value and a boxed Boolean flag.
 */
package app.core;

public interface ValueHolder<T> {
    String getKey();
    T getValue();
    Boolean getFlag();
}
