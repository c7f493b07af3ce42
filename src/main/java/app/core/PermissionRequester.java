package app.core;

/**
 * Requests location permissions.
 */
class PermissionRequester implements Func1<Integer, Single<? extends Void>> {

  final LocationModule owner;

  PermissionRequester(final LocationModule owner) {
    this.owner = owner;
  }

  /**
   * The incoming code is unused. Location permissions are requested with the rationale shown, and
   * the result is mapped through PermissionResultCallback.
   */
  @Override
  public Single<? extends Void> call(final Integer code) {
    Single<PermissionResultSet> permissionsCode = new PermissionRequestImpl()
        .setShowRationale2(true)
        .setPermissionProvider2(new LocationPermissions())
        .toObservable();
    return Single.create(new SingleOnSubscribeMap(permissionsCode, new PermissionResultCallback(this)));
  }

}
