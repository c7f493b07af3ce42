/*
 * Bootstraps the application process. onInitialize stores the application as the static context,
 * then wires system services, the job manager, mode switching, data stores, plugins and background
 * managers in a fixed order, resumes a stored session and finally sets up the scanner. Most steps
 * install objects into process-wide singletons such as PluginRegistry.INSTANCE,
 * SessionStore.INSTANCE and DataProviderLocator.Instance, so later steps depend on what earlier
 * ones wrote. Subclasses supply navigation and layout setup through the two abstract methods,
 * which run inside initEnvironment.
 */
package app.core;

import com.evernote.android.job.JobConfig;
import com.evernote.android.job.JobManager;
import de.greenrobot.event.EventBus;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.core.Actions;
import app.core.Single;
import app.core.SingleSubscribeOn;
import app.core.ScalarSynchronousSingle;
import app.core.Schedulers;
import rx.Scheduler;

public abstract class CadisApplication extends IdleModeListener {
  private static Context appContext;
  private static String currentSession;

  public CadisApplication() {
    super(CadisApplication.class.getName());
  }

  public static Context getAppContext() {
    return CadisApplication.appContext;
  }

  public static String getCurrentSession() {
    return currentSession;
  }

  public static void setCurrentSession(String currentSession) {
    CadisApplication.currentSession = currentSession;
  }

  @Override
  protected void onInitialize() {
    // Must come first, because resumeSession and initDialogs read the context back through
    // getAppContext.
    appContext = this;

    initSystemServices();
    initEnvironment();
    // Runs after initEnvironment, so the plugins, stores and session storage it installs are in
    // place when the stored session is read.
    resumeSession();
    initDialogs();
  }

  private void initEnvironment() {
    log.info("Initialize environment.");

    JobConfig.addLogger(new EnvironmentConfig());
    JobManager.create(this);

    // Must precede initSessionState, which calls ModeHolder.applyTestMode; without a listener set
    // here that call would fail on a null modeListener.
    initModeSwitcher();
    // Fills SessionStore with the feature list before registerModules runs, where
    // registerPudModules checks for the "PUD" entry.
    initFeatures();
    // Enables LookupStrings ahead of initNetworking, which reads LookupStrings.isActive() to
    // decide whether crash dumps are created.
    initLogging();
    initDeviceId();
    initDependencies();
    // Installs the DataProviderLocator repository that initDataStores reads two calls later, so it
    // must stay before initDataStores.
    initKeyHandler();
    initDataStores();
    initLayout();
    NotificationRingtones.initRingtones(this);

    registerModules();

    initTracking();
    AppInitializer.INSTANCE.initialize(this);
    initPushNotifications();
    initNetworking();
    initDatabase();
    initModules();
    initAds();
    initMileage();
    initLocationPlugin();
    initRouting();
    initSessionState();

    TimeSyncModule commandHandler = new TimeSyncModule(this);
    PluginRegistry.INSTANCE.addPlugin(commandHandler);
  }

  public void initModeSwitcher() {
    ModeHolder.Instance.setModeListener(new ModeSwitcher());
  }

  public void initFeatures() {
    new PermissionModule().registerServices(this);
    SessionStore.INSTANCE.setEntries(EnabledFeatures.getEnabledFeatures());
  }

  public void initTracking() {
    MainNavigator.Instance.setDelegate(new ActivityIntentFactory());
  }

  private void initSessionState() {
    // The snapshot's verified flag selects test mode, and ModeSwitcher then swaps the model
    // factory and the session storage accordingly.
    UserProfile userProfile = SessionManager.Instance.getSessionSnapshot();
    ModeHolder.Instance.applyTestMode(userProfile.isVerified());
  }

  public void initMileage() {
    MessageRouter handler = new MessageRouter(new OrderTelegramBuilder());
    PluginRegistry.INSTANCE.registerInstance(MessageHandler.class, handler);

    ServiceRegistry.Instance.init(handler, this);
  }

  protected void initLocationPlugin() {
    GeoAddressImporter importer = new GeoAddressImporter();
    PluginRegistry.INSTANCE.registerInstance(MessageImporter.class, importer);

    AppContextHolder.INSTANCE.initialize(importer, this);
  }

  private void initSystemServices() {
    AppInfo.setContext(this);
    DeviceInfo2.init(this);
  }

  private void initPushNotifications() {
    GcmHandler.init(this);
    CadisTime.INSTANCE.setImplementation(new OffsetTimeImplementation());
  }

  protected void initDataStores() {
    List<MigrationListener> migrations = new ArrayList<>();
    migrations.add(new SessionInfoMigration2());
    // DaoManager receives the full migration list at initialize, so any new MigrationListener has
    // to be added to this list before that call.
    DaoManager.INSTANCE.initialize(this, migrations);

    DataProvider remoteStore = DataProviderLocator.Instance.repository();
    // The master data store wraps whatever repository initKeyHandler installed earlier in
    // initEnvironment.
    RepositoryProvider masterDataStore = new RepositoryProvider(remoteStore);

    StoreHolder2.Instance.setStore(masterDataStore);
  }

  public void initKeyHandler() {
    DataProviderFactory dataProviderFactory = new DataProviderFactory();
    DataProviderLocator.Instance.setRepository(dataProviderFactory);
  }

  private void initNetworking() {
    CrashReporting.initialize(this,
                              new CrashReportParameter().setEnabled(true)
                                      .setCreateDump(LookupStrings.isActive()));
  }

  protected void initLogging() {
    Settings3.initialize(this, new PreferencesInitializer());
    LookupStrings.setEnabled(true);
  }

  private void initDeviceId() {
    StorageDirectories.initialize(this);
    StoragePaths.Directories.setInboundRoot(StorageDirectories.getSendDirectory());
    StoragePaths.Directories.setOutboundRoot(StorageDirectories.getSendDirectory());
  }

  private void initDatabase() {
    LogFileSender.INSTANCE.initialize(this);
  }

  private void initModules() {
    ModuleManager.INSTANCE.init(this);

    ExtensionPlugin module = new ExtensionPlugin();
    PluginRegistry.INSTANCE.addPlugin(module);
  }

  private void initAds() {
    TrainingManager.INSTANCE.initialize(this);
  }

  private void initRouting() {
    RoutingManager.init(this);
  }

  private void resumeSession() {
    UserProfile userProfile = SessionManager.Instance.getSessionSnapshot();
    // Only an active stored session triggers the reconnect; without one the app starts
    // unconnected, yet CommunicationManager is started in both cases.
    if (userProfile.isActive()) {
      log.info("Start with active session.");

      // Connection data is filled from the stored profile: the verified flag sets training, the
      // subscribed flag decides whether login credentials are required, and zip code, country and
      // external id feed the login token, org unit and access token fields.
      ConnectData connectData = new ConnectData().setConnectionRequired(true)
              .setDeviceInfo(ConfigRequestBuilder.buildConfigRequest())
              .setTraining(userProfile.isVerified())
              .setLoginCredentialsRequired(userProfile.isSubscribed())
              .setLoginToken(userProfile.getZipCode())
              .setOrgUnitId(userProfile.getCountry())
              .setAccessToken(userProfile.getExternalId());

      StateHolder stateHolder = new StateHolder().withState(connectData);
      // Delivered by the default EventBus to the StateHolder subscribers registered at this
      // moment; a plain post is not kept for subscribers that register later.
      EventBus.getDefault().post(stateHolder);

      Single<Void> f = SessionWatcherNotifier.notifyStateZeroAsync();

      Scheduler scheduler = Schedulers.io();
      Single<Void> f2;
      // A scalar Single is moved to the io scheduler through its scalarScheduleOn shortcut; any
      // other Single is wrapped in SingleSubscribeOn, so the notification work runs off the
      // calling thread.
      if (f instanceof ScalarSynchronousSingle) {
        f2 = ((ScalarSynchronousSingle) f).scalarScheduleOn(scheduler);
      } else {
        SingleSubscribeOn operator = new SingleSubscribeOn(f, scheduler);
        f2 = Single.create(operator);
      }

      // Success is ignored and errors are passed to Actions.errorNotImplemented(), so a failing
      // notification is not handled in this method.
      f2.subscribe(Actions.empty(), Actions.errorNotImplemented());
    } else {
      log.info("Start without active session.");
    }

    CommunicationManager.INSTANCE.start(this.getAppContext());
  }

  private void initDialogs() {
    ScannerManager scannerManager = ScannerManager.Instance;
    // getAppContext returns the application object stored at the start of onInitialize.
    scannerManager.init(getAppContext(), new DefaultScannerFactory());
  }

  protected void initDependencies() {
    initNavigation();
    initPluginContainer();
  }

  protected void initPluginContainer() {
    PluginRegistry pluginContainer = PluginRegistry.INSTANCE;
    UrlProviderFactory urlProviderFactory = new UrlProviderFactory2(new SharedPrefsMediumStore(this));
    pluginContainer.registerInstance(UrlProviderFactory.class, urlProviderFactory);
  }

  public void registerModules() {
    AppPlugin appPlugin = new AppPlugin(this);
    PluginRegistry.INSTANCE.addPlugin(appPlugin);

    LocationModule locationModule = new LocationModule();
    locationModule.init(this);

    SecurityModule securityModule = new SecurityModule();
    securityModule.initialize(this);

    CommStatusRegistrar commStatusRegistrar = new CommStatusRegistrar(this);
    PluginRegistry.INSTANCE.addPlugin(commStatusRegistrar);

    BasePlugin basePlugin = new BasePlugin();
    PluginRegistry.INSTANCE.addPlugin(basePlugin);

    registerDefaultModules();
    registerPudModules();

    registerRetryPolicies();
  }

  public void registerPudModules() {
    CoreModule coreModule = new CoreModule();
    PluginRegistry.INSTANCE.addPlugin(coreModule);

    // LogoutTaskFactory is added only when "PUD" is among the SessionStore entries;
    // EnabledFeatures.getEnabledFeatures() includes it.
    if (SessionStore.INSTANCE.hasEntry("PUD")) {
      LogoutTaskFactory logoutTaskFactory = new LogoutTaskFactory();
      PluginRegistry.INSTANCE.addPlugin(logoutTaskFactory);
    }

    DefaultModule defaultModule = new DefaultModule();
    PluginRegistry.INSTANCE.addPlugin(defaultModule);
  }

  public void registerDefaultModules() {
    NavigationStopActions module = new NavigationStopActions();
    PluginRegistry.INSTANCE.addPlugin(module);
  }

  public void registerRetryPolicies() {
    RebootEventExporter exporter = new RebootEventExporter();
    PluginRegistry.INSTANCE.addPlugin(exporter);

    BatteryThresholdMonitor monitor = new BatteryThresholdMonitor(20, 60);
    PluginRegistry.INSTANCE.addPlugin(monitor);
  }

  @Override
  public void onTerminate() {
    log.info("------------ cadisAPP terminated ------------");
    super.onTerminate();
  }

  /**
   * Called from initDependencies inside initEnvironment, before the plugin container receives its
   * URL provider factory.
   */
  public abstract void initNavigation();

  /**
   * Called from initEnvironment after initDataStores and before registerModules.
   */
  public abstract void initLayout();
}
