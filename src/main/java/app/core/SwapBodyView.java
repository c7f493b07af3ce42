package app.core;

/**
 * View contract for the swap body screen, which loads Session4.
 */
public interface SwapBodyView extends LoadableView<Session4> {
}
