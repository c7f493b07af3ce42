package app.core;

/**
 * Returns interval to pickup notifications.
 */
public interface IntervalProvider {

  /**
   * Returns interval.
   */
  Duration getInterval();
}
