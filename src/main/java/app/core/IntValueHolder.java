/*
 * A mutable int holder whose fluent setter returns the same instance for chaining.
 */
package app.core;

/**
 * An int value holder.
 *
 * 
 */
public class IntValueHolder {

  private int value;

  public IntValueHolder withValue(int value) {
    this.value = value;
    return this;
  }

  public int getValue() {
    return value;
  }

}
