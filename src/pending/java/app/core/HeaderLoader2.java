package app.core;

/**
 * Callable behind loadHeader. Computes the data for the presenter's stop and order and converts it
 * with toHeader.
 */
class HeaderLoader2 implements aWG {
    final  PhoneAvisPresenterImpl presenter;

    HeaderLoader2(PhoneAvisPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object call() {
        return loadHeaderInfo();
    }

    public AvisHeader loadHeaderInfo() {
        AvisHeaderSource data = presenter.dataSource.calculate(presenter.stopId, presenter.orderId);
        return presenter.toHeader(data);
    }
}
