/*
 * Predicate over a value; ChecklistXmlParser returns its evaluators as this type.
 */
package app.core;

public interface ValueFilter<T> {
    boolean test(T value);
}
