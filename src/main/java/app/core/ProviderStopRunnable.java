package app.core;

class ProviderStopRunnable implements Runnable {

  final LocationTracker2 provider;

  ProviderStopRunnable(final LocationTracker2 provider) {
    this.provider = provider;
  }

  /**
   * Defers provider.subscribe() until the runnable is executed.
   */
  @Override
  public void run() {
    provider.subscribe();
  }

}
