/*
 * Error callback that casts its value to a Throwable and throws it wrapped in an
 * ErrorCodeException with code 2000 and the detail "Swap failed!".
 */
package app.core;

class SwapErrorHandler implements Action1 {
  final LoadingEquipmentPresenter owner;

  SwapErrorHandler(LoadingEquipmentPresenter presenter) {
    owner = presenter;
  }

  @Override
  public void call(Object o) {
    throwSwapError((Throwable) o);
  }

  public void throwSwapError(Throwable t) {
    throw new ErrorCodeException(2000, t).withDetail("Swap failed!");
  }
}
