/*
 * Marker type for the screen arguments that ChecklistView2.showContent passes to a fragment; the
 * states pass themselves.
 */
package app.core;

public interface ChecklistScreenArgs {
}
