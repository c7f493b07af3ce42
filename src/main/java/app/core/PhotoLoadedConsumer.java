/*
 * Success callback for photo loading that passes each loaded PhotoItem2 to the view's
 * addPhotoView.
 */
package app.core;

class PhotoLoadedConsumer implements Action1 {

    final PhotoDocPresenter presenter;

    PhotoLoadedConsumer(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        onPhotoLoaded((PhotoItem2) o);
    }

    public void onPhotoLoaded(PhotoItem2 pi) {
        presenter.view.addPhotoView(pi);
    }

}
