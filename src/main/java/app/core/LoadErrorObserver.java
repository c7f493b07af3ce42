/*
 * Error handler for the record load in MileagePresenterImpl.fetchRecord; whatever the throwable,
 * it only asks the view to show its load error.
 */
package app.core;

class LoadErrorObserver implements Action1<Throwable> {

    final MileagePresenterImpl presenter;

    LoadErrorObserver(MileagePresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Throwable throwable) {
        onLoadError(throwable);
    }

    public void onLoadError(Throwable throwable) {
        presenter.view.showLoadError();
    }

}
