/*
 * Filters session items by two bit masks, accepting an item only if it passes every test whose bit
 * is set.
 */
package app.core;

public class ItemStatusFilter extends ItemFilter2 {
	private int typeMask = 1;
	private int stateMask = 1;

	public ItemStatusFilter(int typeMask, int stateMask) {
		this.typeMask = typeMask;
		this.stateMask = stateMask;
	}

	public boolean accept(Object item) {
		return matches((AbstractSessionState) item);
	}

	public boolean matches(AbstractSessionState item) {
		// Type bits 2 and 4 require a count of 0 and 1, and state bits 4, 8 and 0x10 require
		// notify, sharing and offline status; bit 1 tests nothing, so typeMask 4 with stateMask 8
		// keeps only sharing items with count 1.
		if ((this.typeMask & 2) != 0 && item.getCount() != 0) {
			return false;
		}
		if ((this.typeMask & 4) != 0 && item.getCount() != 1) {
			return false;
		}
		if ((this.stateMask & 4) != 0 && !item.getStatus().isNotify()) {
			return false;
		}
		if ((this.stateMask & 8) != 0 && !item.getStatus().isSharing()) {
			return false;
		}
		return (this.stateMask & 0x10) == 0 || item.getStatus().isOffline();
	}
}
