/*
 * Two callbacks: a position selected, and a move between positions that returns a boolean.
 */
package app.core;

public interface ItemDragCallback {

	void onItemSelected(int position);

	boolean onItemMoved(int from, int to);
}
