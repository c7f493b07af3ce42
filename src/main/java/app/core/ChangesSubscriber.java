/*
 * Each item replaces the pending status; completion clears busy, unregisters the COMMIT_CHANGES
 * request and posts the last status on the default EventBus, which is still null if no item
 * arrived.
 */
package app.core;

import de.greenrobot.event.EventBus;

class ChangesSubscriber extends Subscriber {

    final PhotoDocPresenter presenter;
    ShowTaskStatus pending;

    ChangesSubscriber(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.view.setBusy(false);
        RequestRegistry.Instance.unregister("COMMIT_CHANGES");
        EventBus.getDefault().post(pending);
    }

    @Override
    public void onError(Throwable t) {
        // Errors only clear busy: the request stays registered and nothing is posted.
        presenter.view.setBusy(false);
    }

    @Override
    public void onNext(Object o) {
        setPending((ShowTaskStatus) o);
    }


    public void setPending(ShowTaskStatus pending) {
        this.pending = pending;
    }
}
