package app.core;

public class FixedIntervalProvider implements IntervalProvider, ServiceMarker {
  @Override
  public Duration getInterval() {
    // Returns the same fixed Duration.a(5) on every call.
    return Duration.standardMinutes(5);
  }
}
