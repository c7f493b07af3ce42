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
        PluginRegistry.INSTANCE.bind(MessageHandler.class, messageRouter);
        ServiceRegistry.Instance.start(messageRouter, this);
    }

    @Override
    protected void initPlugins() {
        PluginRegistry.INSTANCE.register(new NotificationPlugin(this));
        new IntentFactory3Setup().setup(this);
        new SecurityModule().install(this);
        PluginRegistry.INSTANCE.register(new CommStatusRegistrar(this));
        PluginRegistry.INSTANCE.register(new OrderStatusPlugin());
        initCustomPlugins();
        initCustomModules();
        initMonitors();
        PluginRegistry.INSTANCE.register(new DriverAvisModule(this));
        PluginRegistry.INSTANCE.register(new MessagePlugin());
        PluginRegistry.INSTANCE.register(new WaitingActionProvider());
        PluginRegistry.INSTANCE.register(new RedispatchActionProvider());
        PluginRegistry.INSTANCE.register(new TourPlugin());
        PluginRegistry.INSTANCE.register(new SwapBodyPlugin());
        PluginRegistry.INSTANCE.register(new YardInventoryModule());
        PluginRegistry.INSTANCE.register(new InputPlugin());
        PluginRegistry.INSTANCE.register(new ModeSwitcher2(StoreHolder2.Instance.getStore()));
        PluginRegistry.INSTANCE.register(new AvisActionProvider(this));
        PluginRegistry.INSTANCE.registerImplementation(CacheProvider.class, new CacheProviderImpl());
        PluginRegistry.INSTANCE.registerImplementation(Fragment.class, new ComponentFragmentProvider());
        // Mode is disabled before features are activated for the session's branch code.
        ModeHolder.Instance.setEnabled(false);
        FeatureModules.activate(SessionManager.Instance.getStore().getBranchCode());
        initMonitors();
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

    @Override
    protected void initHandlers() {
        HandlerRegistry.Instance.setHandler(new TelegramHandler());
    }

    @Override
    protected void initDataProviders() {
        ConfigHolder2.Instance.setApi(new ServiceApiImpl(StoreHolder2.Instance.getStore()));
        // Reads the handler from initHandlers and the config set just above, so both must be in
        // place first.
        ComponentHolder.INSTANCE.set(new LoadingEquipmentProviderFactory(StoreHolder2.Instance.getStore(), HandlerRegistry.Instance.getHandler(), ConfigHolder2.Instance.getApi()));
    }

    @Override
    protected void initActivityRouting() {
        ActivityRouter.Instance.setIntentFactory(new IntentFactory3());
    }

    @Override
    protected void initFeatures() {
        new ServiceMarkerSetup().setup(this);
        // Feature sets are keyed by branch code. 8405 lacks SwapBody and YardInventory, while 8330
        // and 9992 add VehicleCheck to the "*" set.
        FeatureModules.register(Pair.create("*", new FeatureSet("SwapBody", "YardInventory", "Navigation", "WaitingPeriod")), Pair.create("8405", new FeatureSet("Navigation", "WaitingPeriod")), Pair.create("8330", new FeatureSet("SwapBody", "YardInventory", "Navigation", "WaitingPeriod", "VehicleCheck")), Pair.create("9992", new FeatureSet("SwapBody", "YardInventory", "Navigation", "WaitingPeriod", "VehicleCheck")));
    }

    @Override
    protected void initModeListener() {
        // Switching mode replaces the telegram factory and the session store.
        ModeHolder.Instance.setListener(new SettingsChangeListener());
    }

    @Override
    protected void initMonitors() {
        PluginRegistry.INSTANCE.register(new RebootEventExporter());
        PluginRegistry.INSTANCE.register(new BatteryThresholdMonitor(20, 60, 15));
    }
}
