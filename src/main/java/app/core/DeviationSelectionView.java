/*
 * Marker view interface over TaskView2 that declares no methods of its own.
 */
package app.core;

public interface DeviationSelectionView extends TaskView2 {
}
