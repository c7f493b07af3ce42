package app.core;

public abstract class AbstractSessionState implements Labeled {
	public abstract int getCode();

	/** Codes 1, 2 and 3 mark a terminal state. */
	public boolean isTerminalState() {
		// Any other code, including 0 or negative values, is not terminal.
		int code = getCode();
		return (code == 1 || code == 2 || code == 3);
	}

	public abstract int getCount();

	public abstract StatusFlags getSummary();

	public abstract FeatureFlags getStatus();

	public abstract boolean isActive();

	public abstract long getTimestamp();

	/**
	 * The presenters' name for the row id, which the timestamp carries (the adapters key rows by it).
	 */
	public long getId() {
		return getTimestamp();
	}
}
