package app.core;

/**
 * Posted when the CoPilot registration activity is paused.
 */
public class RegistrationStoppedEvent {
    /**
     * Carries no data. Its type alone signals that the screen paused.
     */
    public RegistrationStoppedEvent() {
    }
}
