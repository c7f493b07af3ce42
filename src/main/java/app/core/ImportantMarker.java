/*
 * Marker class with no members that implements both Marker and Marker3.
 */
package app.core;

public class ImportantMarker implements Marker, Marker3 {
}
