package app.core;

public abstract class ItemFilter<T> {
	/**
	 * Accepts everything by default; subclasses narrow it.
	 */
	public boolean accept(T t) {
		return true;
	}
}
