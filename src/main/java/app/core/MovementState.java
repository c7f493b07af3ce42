/*
 * Three movement states plus one static current value, which starts at NO_VALID_DATA and is
 * replaced through setState.
 */
package app.core;

public enum MovementState {
  NO_VALID_DATA,
  IN_HALT,
  IN_MOVE;

  private static MovementState state = NO_VALID_DATA;

  public static void setState(MovementState newValue) {
    state = newValue;
  }
}
