/*
 * Error handler for loadEquipmentSwapResult's update chain; it does not recover, but rethrows the
 * failure wrapped as code 2000.
 */
package app.core;

class SwapErrorRethrower implements Action1<Throwable> {

    final EquipmentLoadingPresenter presenter;

    SwapErrorRethrower(EquipmentLoadingPresenter presenter) {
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
