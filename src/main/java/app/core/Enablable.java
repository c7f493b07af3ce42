/*
 * Contract for objects that report whether they are currently available.
 */
package app.core;

public interface Enablable {
	boolean isAvailable();
}
