/*
 * Visitor-style adapter: rank casts the item to T and lets the item call accept with this adapter
 * as the caller, returning its int. notifyListener refreshes the listener when one is set and does
 * nothing when it is null.
 */
package app.core;

public class VisitableAdapter<T extends ViewTypeProvider> implements Checkable2, ItemMarker {
	private Refreshable listener;

	@Override
	public int rank(Object visitable) {
			return accept((T) visitable);
	}

	public int accept(T item) {
		return item.accept(this);
	}

	public void notifyListener() {
		if (listener != null)
			listener.refresh();
	}

	@Override
	public String getLabel() {
		return null;
	}

	public VisitableAdapter setListener(Refreshable r) {
		this.listener = r;
		return this;
	}
}
