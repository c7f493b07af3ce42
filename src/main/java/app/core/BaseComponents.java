/*
 * Partial Components implementation that supplies default collaborators and leaves storage,
 * settings, analytics, error reporting and the router to subclasses. getStore and getPreferences
 * build their object on the first call and return that same object afterwards. Each create method
 * returns a new object on every call. The context item source and place search are null.
 */
package app.core;

public abstract class BaseComponents implements Components {

    protected WorkStatusListener store;


    protected ScanResultHandler helper;


    @Override
    public WorkStatusListener getStore() {
        if (store == null) {
            store = new SimplePickupListener();
        }
        return store;
    }

    @Override
    public ContextItemSource getContextItemSource() {
        // Callers get null here unless a subclass overrides this method.
        return null;
    }

    @Override
    public ScanResultHandler getPreferences() {
        if (helper == null) {
            helper = new SimplePickupChecker();
        }
        return helper;
    }

    @Override
    public TimeDistanceConfig createSession() {
        // A new config object on every call, so callers don't share session state through it.
        return new TimeDistanceConfig();
    }

    @Override
    public IdListSource getPlaceSearch() {
        return null;
    }

    @Override
    public IntentFactory createNavigator() {
        return new NavigationIntentFactory();
    }

    @Override
    public LocationFilter createGeocoder() {
        return new DefaultLocationFilter();
    }

    @Override
    public LevelCalculator createTransport() {
        return new ThresholdLevelCalculator();
    }

    @Override
    public Enablable createBridge() {
        return new AlwaysAvailable();
    }

    @Override
    public AppConfig createLocator() {
        return new DefaultFeatureFlags();
    }
}
