package app.core;

/**
 * The app's Components, which the start sets into ComponentHolder2: the status texts of stops,
 * orders and packages, the support contacts and the server settings. Like BaseComponents' get*
 * methods, each is created on first use and reused after that.
 */
public class AppComponents extends BaseComponents {

    private ItemSource storage;

    private StatusDisplay settings;

    private StatusProvider analytics;

    private ExtendedStatusDisplay errorReporter;

    private ServerConfig router;

    @Override
    public ItemSource getStorage() {
        if (storage == null) {
            storage = new SupportContactProvider();
        }
        return storage;
    }

    @Override
    public StatusDisplay getSettings() {
        if (settings == null) {
            settings = new SubstatusTextProvider2();
        }
        return settings;
    }

    /**
     * Created on first use, as PairStatusProvider reads StoreHolder2's store when it is made.
     */
    @Override
    public StatusProvider getAnalytics() {
        if (analytics == null) {
            analytics = new OrderSubstatusProvider();
        }
        return analytics;
    }

    @Override
    public ExtendedStatusDisplay getErrorReporter() {
        if (errorReporter == null) {
            errorReporter = new SubstatusTextProvider();
        }
        return errorReporter;
    }

    @Override
    public ServerConfig getRouter() {
        if (router == null) {
            router = new DefaultCountProvider();
        }
        return router;
    }
}
