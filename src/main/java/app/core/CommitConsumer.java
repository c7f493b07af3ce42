/*
 * Ends a commit when its single resulting status arrives: it clears busy, unregisters the
 * COMMIT_CHANGES request, then posts the status on the default EventBus.
 */
package app.core;

import de.greenrobot.event.EventBus;

class CommitConsumer implements Action1<ShowTaskStatus> {

    final PhotoDocPresenter presenter;

    CommitConsumer(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(ShowTaskStatus pending) {
        presenter.view.setBusy(false);
        RequestRegistry.Instance.unregister("COMMIT_CHANGES");
        EventBus.getDefault().post(pending);
    }

}
