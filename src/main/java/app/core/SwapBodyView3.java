package app.core;

/**
 * View contract of the swap body unload screen.
 */
public interface SwapBodyView3 extends LoadableView<Session4> { }
