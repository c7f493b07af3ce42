/*
 * Handles a failed commit only by clearing the view's busy state; the throwable itself is not
 * inspected or reported.
 */
package app.core;

class CommitErrorObserver implements Action1<Throwable> {
    final PhotoDocPresenter presenter;

    CommitErrorObserver(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    public void onCommitError(Throwable throwable) {
        this.presenter.view.setBusy(false);
    }

    @Override
    public void call(Throwable throwable) {
        onCommitError(throwable);
    }
}
