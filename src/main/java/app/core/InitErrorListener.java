/*
 * Error action that rethrows an init-and-load failure as an ErrorCodeException with code 2000 and
 * a fixed detail message.
 */
package app.core;

class InitErrorListener implements Action1<Throwable> {
    final LoadingEquipmentPresenter6 presenter;

    InitErrorListener(LoadingEquipmentPresenter6 presenter) { this.presenter = presenter; }

    @Override
    public void call(Throwable error) {
        throw (new ErrorCodeException(2000, error))
                .withDetail("Init and load task data failed!");
    }
}
