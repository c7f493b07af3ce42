package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscriber that collects the detail pages and passes them to the view.
 */
class DetailsSubscriber extends Subscriber<NavigationItem> {
    /**
     * Pages only accumulate here. The view receives them all at once in onComplete.
     */
    public final List<NavigationItem> details = new ArrayList<>();
    final OrderDetailPresenter2 presenter;

    DetailsSubscriber(OrderDetailPresenter2 p) {
        this.presenter = p;
    }

    @Override
    public void onNext(NavigationItem item) {
        addDetail(item);
    }

    @Override
    public void onError(Throwable error) {
        // Only a LoadException is treated as "no data". Any other error is rethrown, wrapped with
        // code 2000.
        if (!(error instanceof LoadException)) {
            // rethrow any other error
            throw new ErrorCodeException(2000, error)
                    .withDetail("Failed to load order details!");
        }

        // no data to show
        presenter.view.showItems(null);

        // show not available
        presenter.view.showOrderCancelled();
    }

    @Override
    public void onCompleted() {
        presenter.view.showItems(details);
    }

    /**
     * Adds an item to the list of details.
     *
     * @param item the detail item to append
     */
    public void addDetail(NavigationItem item) {
        details.add(item);
    }
}
