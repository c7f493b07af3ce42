/*
 * Holds the editable, pending, total and matched counts that the action providers read; each
 * setter returns the same instance so calls can chain.
 */
package app.core;

public class LoadingCounter {

	private int editableCount;

	/**
	 * The providers compare this with totalCount: when the two are equal, the swap action is left
	 * out.
	 */
	private int pendingCount;
	private int totalCount;
	private int matchedCount;

	public int getEditableCount() {
		return editableCount;
	}

	public LoadingCounter setEditableCount(int editableCount) {
		this.editableCount = editableCount;
		return this;
	}

	public LoadingCounter setMatchedCount(int matchedCount) {
		this.matchedCount = matchedCount;
		return this;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public LoadingCounter setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
		return this;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public LoadingCounter setTotalCount(int totalCount) {
		this.totalCount = totalCount;
		return this;
	}
}
