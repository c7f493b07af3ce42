package app.core;

/**
 * Fails the first summary load of the loading equipment screen: the error is thrown again with code
 * 2000, like the screen's other load handlers.
 */
class SummaryLoadErrorHandler implements Action1<Throwable> {
    final EquipmentLoadingPresenter presenter;

    SummaryLoadErrorHandler(EquipmentLoadingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        throw new ErrorCodeException(2000, throwable).withDetail("Load content failed!");
    }
}
