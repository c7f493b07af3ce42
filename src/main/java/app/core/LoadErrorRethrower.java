/*
 * Error handler for the edit-preview chain; it does not recover, but rethrows the failure wrapped
 * in an ErrorCodeException with code 2000.
 */
package app.core;

class LoadErrorRethrower implements Action1<Throwable> {

    final EquipmentLoadingPresenter presenter;

    LoadErrorRethrower(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        rethrow(throwable);
    }

    public void rethrow(Throwable throwable) {
        throw new ErrorCodeException(2000, throwable);
    }
}
