package app.core;

/**
 * The filter dialogs' spinner option: the FilterItem (bit id, list position, label) under the name
 * that the filter dialogs and their option lists use.
 */
public class FilterOption extends FilterItem {

	public FilterOption(int id, int position, String label) {
		super(id, position, label);
	}
}
