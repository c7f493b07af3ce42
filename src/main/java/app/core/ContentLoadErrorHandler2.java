/*
 * Error action that rethrows each error it receives as an ErrorCodeException with code 2000
 * wrapping the cause and a load-content-failed detail; call casts its argument to Throwable first.
 */
package app.core;

class ContentLoadErrorHandler2 implements Action1 {
    final EquipmentLoadingPresenter presenter;

    ContentLoadErrorHandler2(EquipmentLoadingPresenter equipmentLoadingPresenter) {
        this.presenter = equipmentLoadingPresenter;
    }

    @Override
    public void call(Object error) {
        this.handleError((Throwable) error);
    }

    public void handleError(Throwable t) {
        throw new ErrorCodeException(2000, t).withDetail("Load content failed");
    }
}
