/*
 * Labeled type that assigns an int rank to an item of type T.
 */
package app.core;

public interface Checkable2<T> extends Labeled {
	int rank(T item);
}
