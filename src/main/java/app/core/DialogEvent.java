package app.core;

/**
 * Payload handed with a dialog to its listener and back to the presenter, which casts it to the
 * type it sent.
 */
public interface DialogEvent {
}
