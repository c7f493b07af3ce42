/*
 * Process-wide enum singleton holding one HintComponent; getComponent returns null until
 * setComponent has been called.
 */
package app.core;

public enum ComponentHolder {
	INSTANCE;

	private HintComponent component;

	public final void setComponent(HintComponent value) {
		component = value;
	}

	public final HintComponent getComponent() {
		return component;
	}
}
