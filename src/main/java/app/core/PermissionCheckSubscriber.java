package app.core;

class PermissionCheckSubscriber extends SingleSubscriber {

  final TrainingSelectionRootFragment owner;

  PermissionCheckSubscriber(final TrainingSelectionRootFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess(final Object o) {
    handlePermissions((PermissionResultSet) o);
  }

  /**
   * Trainings load whatever the outcome; a denied permission still reaches loadTrainings.
   */
  public void handlePermissions(final PermissionResultSet permissionResultSet) {
    unsubscribe();
    owner.loadTrainings();
  }

  @Override
  public void onError(final Throwable throwable) {
    unsubscribe();
    owner.logger.error("Failed to check permissions.", throwable);
  }
}
