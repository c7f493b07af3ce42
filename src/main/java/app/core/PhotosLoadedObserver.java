/*
 * Delivers the loaded task header to the presenter's view as a status change. It is the subscriber
 * that loadPhotos attaches on the observe scheduler.
 */
package app.core;

class PhotosLoadedObserver implements Action1<TaskHeader2> {
    final PhotoDocPresenter presenter;

    PhotosLoadedObserver(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    public void onPhotosLoaded(TaskHeader2 header) {
        this.presenter.view.onStatusChanged(header);
    }

    @Override
    public void call(TaskHeader2 header) {
        onPhotosLoaded(header);
    }
}
