/*
 * Callback that VisitableAdapter.notifyListener invokes to request a refresh.
 */
package app.core;

public interface Refreshable {

	void refresh();
}
