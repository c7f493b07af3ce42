/*
 * Marker type over FlowPresenter that declares no methods of its own.
 */
package app.core;

public interface DeviationSelectionPresenter extends FlowPresenter {
}
