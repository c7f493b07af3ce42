package app.core;

/**
 * Fluent value holder. StopActionFactory checks sequence 3, the status values 0, 1, 2 and 4, and
 * editable when it chooses actions.
 */
public class StopInfo {

	private long stopId;
	private int sequence;
	private int mode;
	private int status;
	private String name;
	private boolean editable;

	public StopInfo setName(String name) {
		this.name = name;
		return this;
	}

	public long getStopId() {
		return stopId;
	}

	public StopInfo setStopId(long stopId) {
		this.stopId = stopId;
		return this;
	}

	public int getMode() {
		return mode;
	}

	public StopInfo setMode(int mode) {
		this.mode = mode;
		return this;
	}

	public int getStatus() {
		return status;
	}

	public StopInfo setStatus(int status) {
		this.status = status;
		return this;
	}

	public int getSequence() {
		return sequence;
	}

	public StopInfo setSequence(int sequence) {
		this.sequence = sequence;
		return this;
	}

	public boolean isEditable() {
		return editable;
	}

	public StopInfo setEditable(boolean editable) {
		this.editable = editable;
		return this;
	}

	/**
	 * The stop detail screen's name: the order type stands in the sequence, which
	 * StopActionFactory checks for type 3 (the stop list sets it from the stop's slot).
	 */
	public StopInfo setOrderType(int orderType) {
		return setSequence(orderType);
	}


	// StopDetailsPresenter2's names for the stop menu's stop (its StopParams): the cadis id is the
	// name; the stop info and pending change count go with it.
	private OptionalRecord stopInfo;
	private int pendingChangeCount;

	public StopInfo setCadisId(String cadisId) {
		return setName(cadisId);
	}

	public StopInfo setStopInfo(OptionalRecord stopInfo) {
		this.stopInfo = stopInfo;
		return this;
	}

	public StopInfo setPendingChangeCount(int pendingChangeCount) {
		this.pendingChangeCount = pendingChangeCount;
		return this;
	}
}
