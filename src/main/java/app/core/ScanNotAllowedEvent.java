package app.core;

/**
 * Posted in place of a ScanEvent when no screen currently accepts scans.
 */
public class ScanNotAllowedEvent {
}
