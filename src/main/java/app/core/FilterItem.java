/*
 * Immutable filter choice holding an id, its list position and a label; toString returns only the
 * label.
 */
package app.core;

public class FilterItem {

	private final int id;

	private final int position;

	private final String label;

	public FilterItem(int id, int position, String label) {
		this.id = id;
		this.position = position;
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}

	public int getId() {
		return id;
	}

	public int getPosition() {
		return position;
	}

}
