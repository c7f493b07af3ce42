/*
 * Error handler for exchangeItemSecondary's update chain; it wraps the failure as code 2000 with
 * the detail "One to one failed!" and rethrows it.
 */
package app.core;

class OneToOneErrorHandler implements Action1<Throwable> {

    final EquipmentLoadingPresenter presenter;

    OneToOneErrorHandler(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) {
        throw new ErrorCodeException(2000, throwable).withDetail("One to one failed!");
    }
}
