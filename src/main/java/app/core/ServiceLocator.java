/*
 * Singleton that creates a DefaultConfirmationSource on first use and returns that same instance
 * afterwards.
 */
package app.core;

public enum ServiceLocator {

    INSTANCE;

    private ConfirmationSource source;

    public final ConfirmationSource provider() {
        if (source == null) {
            source = new DefaultConfirmationSource();
        }
        return source;
    }

    /** The confirmation screen's name for provider(). */
    public final ConfirmationSource getDatabase() {
        return provider();
    }


}
