/*
 * Collects a stream of stop items into one flat list and hands it to the view only when the stream
 * completes. The load is timed from onStart to onCompleted.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

import app.core.Subscriber;

class StopContentLoadCallback extends Subscriber<StopItem> {

    final StopPreviewPresenter presenter;

    private final PerformanceTimer loadTracker =
            new PerformanceTimer(getClass(), "loadItemDescriptions");

    private final List<AbstractSessionState> items = new ArrayList<>();

    StopContentLoadCallback(StopPreviewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        loadTracker.start();
    }

    @Override
    public void onCompleted() {
        loadTracker.stop();
        presenter.view.refresh2();
        presenter.view.setItems(items);
        // The flag is set by a same-stop order match. It is cleared after one scroll, so later
        // reloads keep the scroll position.
        if (presenter.selectionChanged) {
            presenter.view.scrollToTop();
            presenter.selectionChanged = false;
        }

        presenter.cancelPendingAction();
    }

    @Override
    public void onError(Throwable throwable) {
        // A validation failure is shown as a cancelled stop with an empty list. Any other error is
        // rethrown, wrapped with a detail message.
        if (!(throwable instanceof ValidationException)) {
            throw new ErrorCodeException(2000)
                    .withCause(throwable)
                    .withDetail("Failed to load stop content.");
        }

        presenter.view.showStopCancelled();
        presenter.view.setItems(new ArrayList<AbstractSessionState>());
    }

    @Override
    public void onNext(StopItem item) {
        // Each stop item is added just before its own child items, so the list reads header,
        // children, next header, and so on.
        items.add(item);
        items.addAll(item.getItems());
    }
}
