package app.core;

/**
 * Simple callback interface, that does not transfer any data back.
 */
public interface SimpleCallback {

	/**
	 * Fired with no arguments and with no return value.
	 */
	void onEvent();
}
