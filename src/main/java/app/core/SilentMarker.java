/*
 * Marker class with no members that implements Marker but not Marker3.
 */
package app.core;

public class SilentMarker implements Marker {
}
