/*
 * A mutable holder for a ConnectData state, or null, whose fluent setter returns the same instance
 * for chaining.
 */
package app.core;

/**
 * Holds a state.
 */
public class StateHolder {

  private ConnectData state;

  public ConnectData getState() {
    return state;
  }

  public StateHolder withState(ConnectData state) {
    this.state = state;
    return this;
  }
}
