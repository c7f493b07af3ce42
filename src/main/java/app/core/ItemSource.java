package app.core;

import java.util.List;

/**
 * Supplies SessionInfo4 items as a list.
 */
public interface ItemSource {
	List<SessionInfo4> getItems();

	// The status flow's third holder beside ApiHolder (DetailSource) and StoreHolder
	// (RecordStore): the stop details set the key holder of the stops whose status is set,
	// the assignment and detail screens read it.

	static Holder getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Process-wide; getKeyHolder returns null until setSelection and again after reset.
	 */
	final class Holder {

		private static final Holder INSTANCE = new Holder();

		private ItemKeyHolder keyHolder;

		private Holder() {
		}

		public ItemKeyHolder getKeyHolder() {
			return keyHolder;
		}

		public ItemKeyHolder getCurrent() {
			return keyHolder;
		}

		public void setSelection(ItemKeyHolder keyHolder) {
			this.keyHolder = keyHolder;
		}

		public void reset() {
			this.keyHolder = null;
		}
	}
}
