package app.core;

/**
 * Posted by TimeSyncService when the clock was set anew.
 */
public class TimeChangedEvent {
}
