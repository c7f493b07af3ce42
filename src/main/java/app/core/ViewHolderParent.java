/*
 * Factory that creates a Checkable2 instance for a given view type.
 */
package app.core;

public interface ViewHolderParent<T extends Checkable2> {
	T create(int viewType);
}
