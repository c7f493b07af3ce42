/*
 * Error callback that wraps any throwable in an ErrorCodeException with code 2000 and the detail
 * "Load content failed!", then throws it.
 */
package app.core;

class LoadErrorHandler implements Action1<Throwable>{
  final LoadingEquipmentPresenter owner;

  LoadErrorHandler(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(Throwable throwable) {
    this.throwLoadError(throwable);
  }

  public void throwLoadError(Throwable t) {
    throw new ErrorCodeException(2000, t).withDetail("Load content failed!");
  }
}
