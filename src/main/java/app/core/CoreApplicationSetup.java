package app.core;

import android.support.v4.app.Fragment;

import android.util.Pair;

/**
 * Wires plugins, messaging, routing and feature sets at application start.
 */
public class CoreApplicationSetup extends AppContext {

    @Override
    protected void initCore() {
        StartupHooks.INSTANCE.add(new CoreStartupHook());
    }

    @Override
    protected void initMessaging() {
        // The router is bound as MessageHandler before the service starts with it.
        ActionRouter actionRouter = new ActionRouter();
        MessageRouter messageRouter = new MessageRouter(actionRouter);
        PluginRegistry.INSTANCE.registerInstance(MessageHandler.class, messageRouter);
        ServiceRegistry.Instance.init(messageRouter, this);
    }

    @Override
    protected void initPlugins() {
        PluginRegistry.INSTANCE.addPlugin(new NotificationPlugin(this));
        // the cyclic pickup reminder's interval (StopUpdateNotifier2 schedules it only with one)
        PluginRegistry.INSTANCE.addPlugin(new FixedIntervalProvider());
        new AppInitializer3().init(this);
        new SecurityModule().initialize(this);
        PluginRegistry.INSTANCE.addPlugin(new CommStatusRegistrar(this));
        PluginRegistry.INSTANCE.addPlugin(new OrderStatusPlugin());
        initCustomPlugins();
        initCustomModules();
        initMonitors();
        PluginRegistry.INSTANCE.addPlugin(new DriverAvisModule(this));
        PluginRegistry.INSTANCE.addPlugin(new MessagePlugin());
        // The stop list's schedule among the route's own actions (ContainerActionProvider, mode 1).
        PluginRegistry.INSTANCE.addPlugin(new RouteScheduleAction());
        PluginRegistry.INSTANCE.addPlugin(new WaitingActionProvider());
        PluginRegistry.INSTANCE.addPlugin(new RedispatchActionProvider());
        // The tour plugin is the mileage plugin and holds the tour's tasks for the tour summary.
        TourPlugin tourPlugin = new TourPlugin(this);
        PluginRegistry.INSTANCE.registerPlugin(TourSource.class, tourPlugin);
        PluginRegistry.INSTANCE.registerPlugin(ItemListHolder.class, tourPlugin);
        PluginRegistry.INSTANCE.addPlugin(new BodyTrackingModule());
        PluginRegistry.INSTANCE.addPlugin(new YardInventoryModule());
        PluginRegistry.INSTANCE.addPlugin(new InputPlugin());
        PluginRegistry.INSTANCE.addPlugin(new ScanController2(StoreHolder2.Instance.getStore()));
        PluginRegistry.INSTANCE.addPlugin(new AvisActionProvider(this));
        PluginRegistry.INSTANCE.registerPlugin(CacheProvider.class, new CacheProviderImpl());
        PluginRegistry.INSTANCE.registerPlugin(Fragment.class, new ComponentFragmentProvider());
        // Mode switching is disabled (no listener) before features are activated for the session's
        // branch code, keeping the mode the start resumed; initModeListener sets the app's listener.
        ModeHolder.Instance.setModeListener(null);
        FeatureModules.initFromConfig(SessionManager.Instance.getSessionSnapshot().getCountry());
    }

    /**
     * Empty here. Subclasses may add plugins or modules at these points.
     */
    @Override
    protected void initCustomPlugins() {
    }

    @Override
    protected void initCustomModules() {
    }

    /**
     * The loading equipment component's data provider, set in initHandlers; DataProviderLocator
     * keeps the default that CadisApplication.initKeyHandler sets.
     */
    private DataProvider handler;

    @Override
    protected void initHandlers() {
        handler = new FeatureProviderFactory();
    }

    @Override
    protected void initDataProviders() {
        ConfigHolder2.Instance.setApi(new LoadingFactory2(StoreHolder2.Instance.getStore()));
        // Reads the handler from initHandlers and the config set just above, so both must be in
        // place first.
        ComponentHolder.INSTANCE.setComponent(new LoadingEquipmentProviderFactory(StoreHolder2.Instance.getStore(), handler, ConfigHolder2.Instance.getApi()));
    }

    @Override
    protected void initActivityRouting() {
        ActivityRouter.Instance.setIntentFactory(new IntentFactory3());
    }

    @Override
    public void initFeatures() {
        // Runs before the modules are registered and the data stores set up, which read the
        // components.
        ComponentHolder2.INSTANCE.setComponent(new AppComponents());
        new PermissionModule().registerServices(this);
        // Feature sets are keyed by branch code. 8405 lacks SwapBody and YardInventory, while 8330
        // and 9992 add VehicleCheck to the "*" set.
        FeatureModules.setFeatureSets(Pair.create("*", new FeatureSet("SwapBody", "YardInventory", "Navigation", "WaitingPeriod")), Pair.create("8405", new FeatureSet("Navigation", "WaitingPeriod")), Pair.create("8330", new FeatureSet("SwapBody", "YardInventory", "Navigation", "WaitingPeriod", "VehicleCheck")), Pair.create("9992", new FeatureSet("SwapBody", "YardInventory", "Navigation", "WaitingPeriod", "VehicleCheck")));
    }

    @Override
    protected void initModeListener() {
        // Switching mode replaces the telegram factory and the session store.
        ModeHolder.Instance.setModeListener(new SettingsChangeListener());
    }

    @Override
    protected void initMonitors() {
        PluginRegistry.INSTANCE.addPlugin(new RebootEventExporter());
        PluginRegistry.INSTANCE.addPlugin(new BatteryThresholdMonitor(20, 60, 15));
    }
}
