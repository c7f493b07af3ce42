package app.core;

import android.content.Context;

public enum AppInitializer {
  INSTANCE;

  /**
   * initSession reads stored profiles, so it runs after initCore and before the services start.
   */
  public final void initialize(Context context) {
    // initialize the core module
    initCore(context);
    // initialize the session
    initSession();
    // initialize the services
    initServices(context);
  }

  private void initCore(Context context) {
    Bootstrap.init(context);
    // start the network monitor
    NetworkMonitor.INSTANCE.initialize(context);
  }

  private void initSession() {
    RepositoryProviderImpl provider = new RepositoryProviderImpl();
    // initialize config
    ConfigHolder.INSTANCE.setConfig(provider);
    // the session manager
    IdGeneratorProvider.setFactory(provider);

    // a profile holder that manages the session
    ProfileHolder sessionHolder = new DefaultSessionInfoStore();
    // the profile values from the storage
    UserProfile profile = sessionHolder.getProfile();
    // no stored session or session not active: use the regular session store
    if (profile == null || !profile.isActive()) {

      sessionHolder = provider.createSessionRepository();
    }
    // set the current profile holder
    SessionManager.Instance.setStorage(sessionHolder);
  }

  private void initServices(Context context) {
    LifecycleInitializer initializer = new LifecycleInitializer();
    initializer.registerDispatcher(context);
  }


}
