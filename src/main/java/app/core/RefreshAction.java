/*
 * Completion action that asks the presenter to post its changed count.
 */
package app.core;

class RefreshAction implements Action0 {

    final PhotoDocPresenter presenter;

    RefreshAction(PhotoDocPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call() {
        presenter.postCountChanged();
    }

}
