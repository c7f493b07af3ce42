package app.core;

/**
 * View contract for the swap body screen, which loads SwapBodyData.
 */
public interface SwapBodyView extends LoadableView<Session4> {
}
