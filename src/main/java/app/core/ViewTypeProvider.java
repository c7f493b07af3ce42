/*
 * Item that returns an int when visited by an ItemMarker caller.
 */
package app.core;

public interface ViewTypeProvider {
	int accept(ItemMarker caller);
}
