/*
 * Enablable whose isAvailable returns true unconditionally, whatever the state.
 */
package app.core;

public class AlwaysAvailable implements Enablable {
	@Override
	public boolean isAvailable() {
		return true;
	}
}
