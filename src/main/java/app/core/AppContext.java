package app.core;

/**
 * The application: after CadisApplication's start, runs the hooks in which the setup below wires
 * messaging, plugins, data providers, routing and the mode listener. initFeatures runs inside
 * CadisApplication's start already, and initPlugins itself calls initCustomPlugins,
 * initCustomModules and initMonitors, so none of these is called twice here.
 */
public abstract class AppContext extends CadisApplication {

    public static AppContext getAppContext() {
        return (AppContext) CadisApplication.getAppContext();
    }

    @Override
    protected void onInitialize() {
        super.onInitialize();

        initCore();
        initMessaging();
        initPlugins();
        initHandlers();
        initDataProviders();
        initActivityRouting();
        initModeListener();
    }

    /**
     * The start applies the resumed session's mode through the listener set here, so it is the
     * app's own (initModeListener), not the base ModeSwitcher.
     */
    @Override
    public void initModeSwitcher() {
        initModeListener();
    }

    /**
     * Screen navigation is set in initTracking and the feature screens' in initActivityRouting,
     * so there is nothing more to set up here.
     */
    @Override
    public void initNavigation() {
    }

    /**
     * The screens bring their own layouts and the manifest their theme: nothing to set up here.
     */
    @Override
    public void initLayout() {
    }

    protected abstract void initCore();

    protected abstract void initMessaging();

    protected abstract void initPlugins();

    protected abstract void initCustomPlugins();

    protected abstract void initCustomModules();

    protected abstract void initHandlers();

    protected abstract void initDataProviders();

    protected abstract void initActivityRouting();

    protected abstract void initModeListener();

    protected abstract void initMonitors();
}
