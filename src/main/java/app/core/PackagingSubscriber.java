/*
 * Collects each mapped packaging item into one PackagingSummary and shows it in a single view call
 * on completion, so the view sees nothing until the stream ends. Any error is rethrown as
 * ErrorCodeException 2000, and the view is not called.
 */
package app.core;

class PackagingSubscriber extends Subscriber<PackagingSummary.PackagingItem> {

    private final PackagingSummary summary = new PackagingSummary();

    final PackagingPresenter presenter;

    PackagingSubscriber(PackagingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(PackagingSummary.PackagingItem packagingItem) {
        addItem(packagingItem);
    }

    @Override
    public void onCompleted() {
        presenter.view.showPackaging(summary);
    }

    @Override
    public void onError(Throwable cause) {
        throw new ErrorCodeException(2000, cause)
                .withDetail("Failed to load positions!");
    }

    public void addItem(PackagingSummary.PackagingItem packagingItem) {
        summary.addItem(packagingItem);
    }

}
