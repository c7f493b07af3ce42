/*
 * Error action that rethrows each throwable as an ErrorCodeException with code 2000 wrapping it;
 * unlike the content-load handler, it attaches no detail text.
 */
package app.core;

class LoadErrorThrower implements Action1 {
    final LoadingEquipmentPresenter3 presenter;

    LoadErrorThrower(LoadingEquipmentPresenter3 loadingEquipmentPresenter3) {
        this.presenter = loadingEquipmentPresenter3;
    }

    @Override
    public void call(Object throwable) {
        this.throwLoadError((Throwable) throwable);
    }

    public void throwLoadError(Throwable cause) {
        throw new ErrorCodeException(2000, cause);
    }
}
