/*
 * Saves pending photo changes synchronously when run, so it has to run off the main thread.
 */
package app.core;

import java.util.concurrent.Callable;

class CommitCallable implements Callable<ShowTaskStatus> {
    final PhotoDocPresenter presenter;
    final boolean keepOpen;

    CommitCallable(PhotoDocPresenter presenter, boolean keepOpen) {
        this.presenter = presenter;
        this.keepOpen = keepOpen;
    }

    @Override
    public ShowTaskStatus call() {
        return commitPhotos();
    }

    /**
     * Uploads every new photo one at a time, waiting for each to finish, then deletes the removed
     * ids in one request. Any failure thrown by a blocking wait leaves call() and stops the rest.
     * The returned status carries the keepOpen flag given at construction.
     */
    public ShowTaskStatus commitPhotos() {
        for (PhotoRequest photo : this.presenter.photos) {
            Single addRequest = this.presenter.photoLimits.addPhoto(photo.getCaption());
            new BlockingSingle<>(addRequest).value();
        }
        Single deleteRequest = this.presenter.photoLimits.deletePhotos(this.presenter.removedIds);
        new BlockingSingle<>(deleteRequest).value();
        return new ShowTaskStatus().setKeepOpen(this.keepOpen);
    }
}
