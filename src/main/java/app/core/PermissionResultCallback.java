package app.core;

class PermissionResultCallback implements Func1<PermissionResultSet, Void> {

  final PermissionRequester owner;

  PermissionResultCallback(final PermissionRequester owner) {
    this.owner = owner;
  }

  /**
   * The permission result is ignored; this mapping always yields null.
   */
  @Override
  public Void call(final PermissionResultSet permissionResultSet) {
    return null;
  }

}
