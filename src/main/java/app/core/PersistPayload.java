package app.core;

/**
 * Payload used to persist object in storage.
 */
public interface PersistPayload {
	
}
