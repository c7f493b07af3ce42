/*
 * Base filter whose accept admits every item unless a subclass overrides it.
 */
package app.core;

public abstract class ItemFilter2<T> {
	public boolean accept(T t) {
		return true;
	}
}
