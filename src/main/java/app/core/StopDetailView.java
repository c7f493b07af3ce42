/*
 * The view side of the stop details screen: opening a stop for editing or as an item, and showing
 * the loaded details or null.
 */
package app.core;

public interface StopDetailView extends ScanView2 {

	void showStopEdit(Address stop);

	void showStopItem(Address stop);

	void showDetails(StopDetail detail);

}
