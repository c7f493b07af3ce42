/*
 * Error action that rethrows any content-loading failure as an ErrorCodeException with code 2000
 * and the detail "Load content failed".
 */
package app.core;

class ErrorListener implements Action1<Throwable> {
    final LoadingEquipmentPresenter6 presenter;

    ErrorListener(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public void call(Throwable error) { onError(error); }

    public void onError(Throwable error) {
        throw (new ErrorCodeException(2000, error)).withDetail("Load content failed");
    }
}
