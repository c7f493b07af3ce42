package app.core;

class PermissionCheckCallback extends SingleSubscriber {

  final LocationTracker2 provider;

  PermissionCheckCallback(final LocationTracker2 provider) {
    this.provider = provider;
  }

  @Override
  public void onSuccess(final Object o) {
    handleResult((PermissionResultSet) o);
  }

  /**
   * Every result, granted or denied, is forwarded to the tracker.
   */
  public void handleResult(final PermissionResultSet resultSet) {
    provider.onPermissionState(resultSet);
  }

  /**
   * Errors are only logged; the tracker is not told.
   */
  @Override
  public void onError(final Throwable throwable) {
    LocationTracker2.log.error("Failed to check permissions!", throwable);
  }
}
