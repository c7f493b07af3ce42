/*
 * Subscriber for the route detail Single. It casts each result to ItemsBuilder and shows it
 * through the view's showDetail.
 */
package app.core;

class ItemsSubscriber extends Subscriber {

    final ItemsPresenter presenter;

    ItemsSubscriber(ItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object result) {
        onItems((ItemsBuilder) result);
    }

    public void onItems(ItemsBuilder item) {
        presenter.view
                .showDetail(item);
    }

    @Override
    public void onError(Throwable throwable) {
        // An ApiException counts as no container found: showDetail receives null and the view
        // shows the cancelled notice. Any other error is rethrown, wrapped in an
        // ErrorCodeException with code 2000.
        if (!(throwable instanceof ApiException)) {
            throw new ErrorCodeException(2000,
                    throwable);
        } else {
            presenter.logger.warn("No container found.");
            presenter.view.showDetail(null);
            presenter.view.showOperationCancelled();
        }
    }

}
