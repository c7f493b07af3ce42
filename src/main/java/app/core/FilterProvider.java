/*
 * Contract for setting a FilterValue selection and asking whether one exists.
 */
package app.core;

public interface FilterProvider {
	void setSelection(FilterValue filterValue);

	boolean hasSelection();
}
