/*
 * Marker type with no members, used as a chosen filter value.
 */
package app.core;

public interface FilterValue {
}
