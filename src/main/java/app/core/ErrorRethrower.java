/*
 * Error callback that wraps any received throwable in an ErrorCodeException with code 2000 and
 * throws it.
 */
package app.core;

class ErrorRethrower implements Action1<Throwable>{

  final LoadingEquipmentPresenter owner;

  ErrorRethrower(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(Throwable throwable) {
    throw new ErrorCodeException(2000, throwable);
  }
}
