/*
 * Error callback for photo loading that only logs the throwable through the presenter's logger and
 * leaves the view unchanged.
 */
package app.core;

class PhotoErrorHandler implements Action1 {

    final PhotoDocPresenter presenter;

    PhotoErrorHandler(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object o) {
        handleError((Throwable) o);
    }

    public void handleError(final Throwable e) {
        presenter.log.error("Error loading photo.", e);
    }

}
