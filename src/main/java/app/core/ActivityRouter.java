package app.core;

/**
 * Process-wide holder of the feature screens' Intent factory.
 */
public enum ActivityRouter {
    Instance;

    private IntentFactoryBase intentFactory;

    public final void setIntentFactory(IntentFactoryBase intentFactory) {
        this.intentFactory = intentFactory;
    }
}
