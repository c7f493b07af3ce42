/*
 * Ends a failed equipment load by wrapping the error in an ErrorCodeException with code 2000 and
 * throwing it from the error callback.
 */
package app.core;

class LoadErrorHandler3 implements Action1<Throwable> {

    final LoadingEquipmentPresenter4 presenter;

    LoadErrorHandler3(LoadingEquipmentPresenter4 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        rethrow(throwable);
    }

    public void rethrow(Throwable error) {
        throw new ErrorCodeException(2000, error);
    }
}
